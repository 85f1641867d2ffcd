/*
 * Three states of an API call: in flight, succeeded, or failed.
 */
package in.welrolix.share.model;

public enum ApiStatus {
    LOADING,
    SUCCESS,
    ERROR
}
