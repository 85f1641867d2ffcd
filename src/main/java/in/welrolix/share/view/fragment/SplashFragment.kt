/*
 * Declares a ParentFragment subclass whose only member is a class-name tag.
 */
package `in`.welrolix.share.view.fragment

class SplashFragment : ParentFragment() {
    companion object {
        val TAG = SplashFragment::class.java.simpleName
    }
}
