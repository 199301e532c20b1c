/*
 * Immutable wrapper fixing one Boolean at construction; it cannot change later.
 */
package holders

class BooleanHolder (initValue : Boolean) {
    val value = initValue;
}
