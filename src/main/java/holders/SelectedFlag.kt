/*
 * Immutable wrapper fixing one Boolean at construction; it cannot change later.
 */
package holders

class SelectedFlag (initValue : Boolean) {
    public val value = initValue;
}
