// Stand-in for a class of the bundled i-mobile-style ad SDK that the first commit lacks. Called members only.
package jp.a.a.a.a;

enum PageState {
    NONE,
    LODING
}
