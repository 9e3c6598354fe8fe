// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
package ad.view;

interface ResultListener {
    void onResult(Object result);
}
