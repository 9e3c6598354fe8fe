/*
 * Objects that reset their state through a single clear() call.
 */
package ad.view;

interface Clearable {
    void clear();
}
