package in.welrolix.share;

import androidx.databinding.BindingBuildInfo;

/**
 * Databinding
 */
@BindingBuildInfo
public class DataBindingInfo {}
