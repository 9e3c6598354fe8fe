// Stand-in for a class of the bundled i-mobile-style ad SDK that the first commit lacks. Its callers use no members.
package jp.a.a.a.a;

interface ErrorCallback {
}
