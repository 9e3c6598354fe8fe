/*
 * Checked exception whose message comes from an ErrorCode, optionally formatted with an extra
 * string through getMessage(ext).
 */
package ad.view;

final class AdException extends Exception {
    AdException() {
    }

    AdException(ErrorCode error) {
        this(error.getMessage());
    }

    AdException(ErrorCode error, String ext) {
        this(error.getMessage(ext));
    }

    private AdException(String detailMessage) {
        super(detailMessage);
    }
}
