// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
// getTitle() gives the address to load; decode(byte[]) turns the loaded bytes into the content.
package ad.view;

interface AdContent {
    Object decode(byte[] data);

    String getTitle();
}
