/*
 * Public marker interface for ad event listeners; it declares no methods of its own.
 */
package ad.view;

import java.util.EventListener;

public interface AdListener extends EventListener {
}
