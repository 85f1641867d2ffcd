/*
 * Argument-free callback signalling that an image load finished.
 */
package in.welrolix.share.listeners;

public interface ImageLoadListener {
   public void onImageLoadFinished();
}
