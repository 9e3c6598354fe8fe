// Stand-in for a class of the bundled nend-style ad SDK that the first commit lacks. Called members only.
package ad.view;

enum ErrorCode {
    ERR_HTTP_REQUEST("Failed to http request."),
    ERR_FAILED_TO_PARSE("Failed to parse response.");

    private final String message;

    ErrorCode(String message) {
        this.message = message;
    }

    String getMessage() {
        return this.message;
    }

    String getMessage(String ext) {
        return this.message + " " + ext;
    }
}
