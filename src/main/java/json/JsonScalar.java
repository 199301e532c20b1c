/*
 * Immutable JSON scalar holding a Boolean, Number or String, with conversions between them and
 * value-based equality. Numbers compare by value across boxed types, and asNumber turns a string
 * into a ParsedNumber so numeric text can be read as a number.
 */
package json;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonScalar extends JsonElement
{
	/**
	 * Set once by a constructor; each constructor rejects null, so it is one of Boolean, Number or
	 * String.
	 */
	public final Serializable value;

	@Override
	public String asString()
	{
		if (value instanceof Number)
		{
			return asNumber().toString();
		}
		else if (value instanceof Boolean)
		{
			return ((Boolean) value).toString();
		}
		else
		{
			return (String) value;
		}
	}

	public boolean asBoolean()
	{
		if (value instanceof Boolean)
		{
			return ((Boolean) value).booleanValue();
		}
		else
		{
			// Non-Boolean values are parsed from their text, so the string "TRUE" gives true,
			// while the number 1 gives "1" and therefore false.
			return Boolean.parseBoolean(asString());
		}
	}

	public JsonScalar(Boolean bool)
	{
		Objects.requireNonNull(bool);
		value = bool;
	}

	public JsonScalar(Number number)
	{
		Objects.requireNonNull(number);
		value = number;
	}

	public JsonScalar(String string)
	{
		Objects.requireNonNull(string);
		value = string;
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other) return true;
		if (other == null || JsonScalar.class != other.getClass()) return false;
		JsonScalar that = (JsonScalar) other;
		if (this.value == null) return (that.value == null);
		// Integral numbers of any type are equal when their long values are.
		if (isIntegral(this) && isIntegral(that))
			return this.asNumber().longValue() == that.asNumber().longValue();

		// Mixed or fractional numbers compare as doubles, so Integer 1 equals Double 1.0, and two
		// NaN values count as equal although == alone would say they differ.
		if (value instanceof Number && that.value instanceof Number)
		{
			double a = asNumber().doubleValue();
			double b = that.asNumber().doubleValue();
			return a == b || (Double.isNaN(a) && Double.isNaN(b));
		}
		// Strings and Booleans use their own equals, so the string "5" never equals the number 5.
		return (value.equals(that.value));
	}

	public Number asNumber()
	{
		return value instanceof String ? new jsoninternal.ParsedNumber((String) value) : (Number) value;
	}

	@Override
	public int hashCode()
	{
		if (value == null) { return 31; }

		long value;
		// Integral values hash from their long value and other numbers from their double bits; the
		// 64 bits are then folded to 32 by xor of the two halves, so a long 5 hashes to 5.
		if (isIntegral(this)) value = asNumber().longValue();
		else
		{
			if (this.value instanceof Number)
			{
				value = Double.doubleToLongBits(asNumber().doubleValue());
			}
			else
			{
				return this.value.hashCode();
			}
		}

		return (int) (value ^ (value >>> 32));
	}

	/**
	 * Only the five whole-number types listed count as integral; Float, Double and string-backed
	 * numbers do not.
	 */
	public static boolean isIntegral(JsonScalar primitive)
	{
		if (primitive.value instanceof Number)
		{
			Number number = (Number) primitive.value;
			return number instanceof BigInteger
					|| number instanceof Long
					|| number instanceof Integer
					|| number instanceof Short
					|| number instanceof Byte;
		}
		return false;
	}
}
