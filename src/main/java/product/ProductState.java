package product;

/**
 * Two status values read by EnumUtils.resolveMode (2 means enabled).
 */
public final class ProductState {
    public int primaryStatus;
    public int secondaryStatus;
}
