/*
 * Declares the app's REST endpoints as a Retrofit interface. They cover configuration,
 * registration and login, frames, the feed, posts with their likes and views, profiles, device
 * tokens, phone updates, contact sync and migration of old users. Most calls return an RxJava
 * Single that emits the converted body once. refreshToken instead returns a plain Call, so it can
 * be executed synchronously inside an OkHttp interceptor. Authenticated calls take the token as an
 * explicit Authorization header argument.
 */
package in.welrolix.share.api;

import in.welrolix.share.database.Frames;
import in.welrolix.share.model.ConfigModel;
import in.welrolix.share.model.PostModel;
import in.welrolix.share.model.PostViewModel;
import in.welrolix.share.model.UserEngagementModel;
import in.welrolix.share.model.UserPostModel;
import in.welrolix.share.model.request.ContactModel;
import in.welrolix.share.model.request.InteractionRequestModel;
import in.welrolix.share.model.request.LoginModel;
import in.welrolix.share.model.request.MigrateModel;
import in.welrolix.share.model.request.PhoneModel;
import in.welrolix.share.model.request.SignUpModel;
import in.welrolix.share.model.request.UserProfileRequestModel;
import in.welrolix.share.model.response.FeedModelResponse;
import in.welrolix.share.model.response.InitRegisterResponseModel;
import in.welrolix.share.model.response.UserModel;
import in.welrolix.share.model.response.UserProfileModel;

import java.util.ArrayList;

import io.reactivex.Single;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiClient {

    /**
     * A relative path, resolved against the base URL the Retrofit instance was built with.
     */
    @GET("config.json")
    Single<ConfigModel> getConfig();

    @POST("api/v1/users")
    Single<UserModel> createGuestUser(@Body PhoneModel phoneModel);

    @POST("api/v1/users/registerAndLogin")
    Single<UserModel> registerAndLogin(@Body SignUpModel signUpModel);

    @POST("api/v1/users/login")
    Single<UserModel> login(@Body LoginModel loginModel);

    /**
     * Same endpoint and body as login, but returned as a Call so the interceptor can execute it
     * synchronously on the thread already running an intercepted request.
     */
    @POST("api/v1/users/login")
    Call<UserModel> refreshToken(@Body LoginModel loginModel);

    /*
     * Frame apis
     */

    @GET("api/v1/feeds")
    Single<ArrayList<FeedModelResponse>> getFeed(@Header("Authorization") String authorization, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The boxed Integer and String parameters let callers pass null, and Retrofit leaves a null
     * query parameter out of the URL, so limit, offset, tagId and tag are each optional.
     */
    @GET("api/v1/frames")
    Single<ArrayList<Frames>> getAllFrames(@Header("Authorization") String userToken, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("tagId") Integer tagId, @Query("tag") String tag);

    /**
     * The frame id fills the {id} path segment, which Retrofit URL-encodes.
     */
    @GET("api/v1/frames/{id}")
    Single<Frames> getFrameDetail(@Header("Authorization") String authorization, @Path("id") String frameId);



    /*
     * Posts api
     */

    @GET("api/v1/posts/{id}/interactions")
    Single<ArrayList<UserEngagementModel>> getPostEngagements(@Header("Authorization") String authorization, @Path("id") String userId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * userEmbedded is a primitive and always sent, while limit and offset may be null and are then
     * omitted.
     */
    @GET("api/v1/posts")
    Single<ArrayList<UserPostModel>> getUserPosts(@Header("Authorization") String authorization, @Query("authorId") String authorId, @Query("frameId") String frameId, @Query("userEmbedded") boolean userEmbedded, @Query("limit") Integer limit, @Query("offset") Integer offset);

    /**
     * A null isUserEmbedded drops the userEmbedded query parameter.
     */
    @GET("api/v1/posts/{id}")
    Single<PostModel> getPost(@Path("id") String postId, @Header("Authorization") String userToken, @Query("userEmbedded") Boolean isUserEmbedded);

    /**
     * Each file part name carries a quote-injected filename, so its Content-Disposition reads
     * name="postImage"; filename="postImage.jpg" and the server sees a file upload. The PATCH
     * calls below use the same form-data layout.
     */
    @Multipart
    @POST("api/v1/posts")
    Single<PostModel> createPost(
            @Header("Authorization") String userToken,
            @Part("frameId") String frameId,
            @Part("dummy\"; filename=\"dummy.jpg") RequestBody dummy,
            @Part("postImage\"; filename=\"postImage.jpg") RequestBody postImage,
            @Part("userImage\"; filename=\"userImage.jpg") RequestBody userImage,
            @Part("thumbSquare\"; filename=\"thumbSquareImage.jpg") RequestBody squareThumb,
            @Part("thumbRect\"; filename=\"thumbRectImage.jpg") RequestBody rectThumb,
            @Part("creationState") String creationState,
            @Part("visibility") String visibility);

    /**
     * Sends a new post image with the state fields. updateUserImage and updateUserPostStatus hit
     * the same PATCH path and differ only in the parts they include.
     */
    @Multipart
    @PATCH("api/v1/posts/{id}")
    Single<PostModel> updatePost(
            @Path("id") String id,
            @Header("Authorization") String userToken,
            @Part("dummy\"; filename=\"dummy.jpg") RequestBody dummy,
            @Part("postImage\"; filename=\"postImage.jpg") RequestBody postImage,
            @Part("creationState") String creationState,
            @Part("visibility") String visibility);

    @Multipart
    @PATCH("api/v1/posts/{id}")
    Single<PostModel> updateUserImage(
            @Path("id") String id,
            @Header("Authorization") String userToken,
            @Part("dummy\"; filename=\"dummy.jpg") RequestBody dummy,
            @Part("userImage\"; filename=\"userImage.jpg") RequestBody userImage,
            @Part("creationState") String creationState,
            @Part("visibility") String visibility);

    /**
     * Multipart with a single visibility part and no file, with the reply read into the user-post
     * model.
     */
    @Multipart
    @PATCH("api/v1/posts/{id}")
    Single<UserPostModel> updateUserPostStatus(
            @Path("id") String id,
            @Header("Authorization") String userToken,
            @Part("visibility") String visibility);

    /**
     * The reply is requested as an org.json JSONObject, so the Retrofit instance needs a converter
     * able to produce that type.
     */
    @POST("api/v1/posts/views")
    Single<JSONObject> logPostViews(@Header("Authorization") String authorization, @Body PostViewModel postViewModel);

    /**
     * likeUnlikePost and likeUnlikePostForUser send the same request to the same path and differ
     * only in the model the reply is converted into.
     */
    @PATCH("api/v1/posts/{id}/interactions")
    Single<PostModel> likeUnlikePost(@Header("Authorization") String authorization, @Path("id") String postId, @Body InteractionRequestModel interactionRequestModel);

    @PATCH("api/v1/posts/{id}/interactions")
    Single<UserPostModel> likeUnlikePostForUser(@Header("Authorization") String authorization, @Path("id") String postId, @Body InteractionRequestModel interactionRequestModel);

    /*
     *  user profile api
     */

    @GET("api/v1/users/{id}/profile")
    Single<UserProfileModel> getUserProfile(@Path("id") String id, @Header("Authorization") String authorisation);

    /**
     * The body holds the profile fields to change, and the id fills the user path segment.
     */
    @PATCH("api/v1/users/{id}/profile")
    Single<UserProfileModel> updateUserProfile(@Path("id") String id, @Header("Authorization") String userToken, @Body UserProfileRequestModel userProfileRequestModel);

    /*
     *  user settings api
     */

    @FormUrlEncoded
    @PATCH("api/v1/users/{id}/token")
    Single<JSONObject> updateFirebaseToken(@Path("id") String id, @Field("deviceId") String deviceId, @Field("firebaseToken") String firebaseToken, @Header("Authorization") String authorisation);

    /**
     * initRegister and sendOTP both post a phone model and read the same response type.
     */
    @POST("api/v1/users/initRegister")
    Single<InitRegisterResponseModel> initRegister(@Body PhoneModel phoneModel);

    @POST("api/v1/users/sendOTP")
    Single<InitRegisterResponseModel> sendOTP(@Body PhoneModel phoneModel);

    /**
     * Reuses LoginModel as the body for the phone change.
     */
    @PATCH("api/v1/users/{id}/updatePhone")
    Single<JSONObject> updatePhoneNumber(@Path("id") String id, @Header("Authorization") String userToken, @Body LoginModel loginModel);

    /*
     *  contact api
     */

    @PUT("api/v1/contacts/sync")
    Single<ContactModel> sendContacts(@Header("Authorization") String userToken, @Body ContactModel contactModel);

    /*
     * migration api
     */

    @POST("api/v1/users/{id}/migrate")
    Single<UserModel> migrateOldUser(@Path("id") String id, @Body MigrateModel migrateModel);
}
