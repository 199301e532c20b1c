/*
 * Immutable wrapper fixing one String at construction; it cannot change later.
 */
package holders

class StringHolder (initValue : String) {
    public val value = initValue;
}
