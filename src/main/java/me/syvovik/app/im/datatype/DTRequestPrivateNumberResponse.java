/*
 * Rest call response with a freeChance count and a list of entries, each keeping one JSON object
 * as text.
 */
package me.syvovik.app.im.datatype;

import java.util.ArrayList;

public class DTRequestPrivateNumberResponse extends DTRestCallBase {
    public int freeChance;
    public ArrayList<PrivatePhoneInfoCanApply> phones;
}
