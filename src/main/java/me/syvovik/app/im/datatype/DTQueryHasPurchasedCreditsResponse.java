/*
 * Rest call response adding a single flag, hasPurchased, to the base result fields.
 */
package me.syvovik.app.im.datatype;

public class DTQueryHasPurchasedCreditsResponse extends DTRestCallBase {
    public boolean hasPurchased;
}
