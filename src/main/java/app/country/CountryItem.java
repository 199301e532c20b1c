/*
 * Holds one country row: its dialing code, its display name, and an isHot flag that groups it
 * under a shared section.
 */
package app.country;

public final class CountryItem implements Cloneable {

    public String countryCode;
    public String countryName;
    public boolean isHot;

    public CountryItem() {
    }

    @Override
    public Object clone() {
        // super.clone makes a shallow field copy; if it fails, the trace is printed and null is
        // returned.
        CountryItem stu = null;
        try{
            stu = (CountryItem)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }

}
