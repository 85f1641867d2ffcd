package in.welrolix.share.view.customview.zoomView;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

/**
 * An interface for factories for objects that may be of use when constructing new instances.
 *
 * @param <T> Instance type.
 */
public interface DecoderFactory<T> {

  /**
   * Each call yields a new or reused T; the declared exceptions are the reflective construction
   * failures a caller must handle.
   */
  @NonNull
  T make()
      throws IllegalAccessException, InstantiationException, NoSuchMethodException,
             InvocationTargetException;

}
