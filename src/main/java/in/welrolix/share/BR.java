package in.welrolix.share;

/**
 * Ids of the bindable attributes used by data binding.
 */
public class BR {
  /**
   * 0 refers to all bindable attributes rather than a single one.
   */
  public static final int _all = 0;

  public static final int viewModel = 1;

}
