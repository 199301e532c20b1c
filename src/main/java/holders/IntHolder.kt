/*
 * Immutable wrapper fixing one Int at construction; it cannot change later.
 */
package holders

class IntHolder (initValue : Int) {
    public val value = initValue;
}
