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

import k.c.r;

import okhttp3.RequestBody;

import org.json.JSONObject;

import q.b;

import q.u.a;
import q.u.c;
import q.u.e;
import q.u.f_2;
import q.u.i_2;
import q.u.k_2;
import q.u.m_2;
import q.u.n_2;
import q.u.o_2;
import q.u.p_2;
import q.u.s;

/**
 * Endpoint declarations. Argument order is not uniform: some methods take Authorization first,
 * others after the id or last, so check each signature.
 */
public interface ApiClient {

    @f_2("config.json")
    r<ConfigModel> getConfig();

    @n_2("api/v1/users")
    r<UserModel> createGuestUser(@a PhoneModel phoneModel);

    @n_2("api/v1/users/registerAndLogin")
    r<UserModel> registerAndLogin(@a SignUpModel signUpModel);

    @n_2("api/v1/users/login")
    r<UserModel> login(@a LoginModel loginModel);

    /**
     * Same path and body as login, but returns the call type that AuthorizationIntercaptor runs
     * with execute() inside its interceptor chain.
     */
    @n_2("api/v1/users/login")
    b<UserModel> refreshToken(@a LoginModel loginModel);

    /*
     * Frame apis
     */

    @f_2("api/v1/feeds")
    r<ArrayList<FeedModelResponse>> getFeed(@i_2("Authorization") String authorization, @s("offset") int offset, @s("limit") int limit);

    /**
     * Takes limit before offset, while getFeed takes offset before limit. The boxed types let a
     * caller pass null for any filter.
     */
    @f_2("api/v1/frames")
    r<ArrayList<Frames>> getAllFrames(@i_2("Authorization") String userToken, @s("limit") Integer limit, @s("offset") Integer offset, @s("tagId") Integer tagId, @s("tag") String tag);

    @f_2("api/v1/frames/{id}")
    r<Frames> getFrameDetail(@i_2("Authorization") String authorization, @q.u.r("id") String frameId);



    /*
     * Posts api
     */

    @f_2("api/v1/posts/{id}/interactions")
    r<ArrayList<UserEngagementModel>> getPostEngagements(@i_2("Authorization") String authorization, @q.u.r("id") String userId, @s("offset") int offset, @s("limit") int limit);

    /**
     * Also takes limit before offset, after the three filters.
     */
    @f_2("api/v1/posts")
    r<ArrayList<UserPostModel>> getUserPosts(@i_2("Authorization") String authorization, @s("authorId") String authorId, @s("frameId") String frameId, @s("userEmbedded") boolean userEmbedded, @s("limit") Integer limit, @s("offset") Integer offset);

    /**
     * The id comes first and the token second, unlike most post calls.
     */
    @f_2("api/v1/posts/{id}")
    r<PostModel> getPost(@q.u.r("id") String postId, @i_2("Authorization") String userToken, @s("userEmbedded") Boolean isUserEmbedded);

    /**
     * Each part name closes its quoted value and adds a filename, e.g. postImage.jpg. Every upload
     * also sends a dummy part alongside the real images.
     */
    @k_2
    @n_2("api/v1/posts")
    r<PostModel> createPost(
            @i_2("Authorization") String userToken,
            @p_2("frameId") String frameId,
            @p_2("dummy\"; filename=\"dummy.jpg") RequestBody dummy,
            @p_2("postImage\"; filename=\"postImage.jpg") RequestBody postImage,
            @p_2("userImage\"; filename=\"userImage.jpg") RequestBody userImage,
            @p_2("thumbSquare\"; filename=\"thumbSquareImage.jpg") RequestBody squareThumb,
            @p_2("thumbRect\"; filename=\"thumbRectImage.jpg") RequestBody rectThumb,
            @p_2("creationState") String creationState,
            @p_2("visibility") String visibility);

    /**
     * updatePost, updateUserImage and updateUserPostStatus share this path, and each sends a
     * different subset of fields.
     */
    @k_2
    @m_2("api/v1/posts/{id}")
    r<PostModel> updatePost(
            @q.u.r("id") String id,
            @i_2("Authorization") String userToken,
            @p_2("dummy\"; filename=\"dummy.jpg") RequestBody dummy,
            @p_2("postImage\"; filename=\"postImage.jpg") RequestBody postImage,
            @p_2("creationState") String creationState,
            @p_2("visibility") String visibility);

    @k_2
    @m_2("api/v1/posts/{id}")
    r<PostModel> updateUserImage(
            @q.u.r("id") String id,
            @i_2("Authorization") String userToken,
            @p_2("dummy\"; filename=\"dummy.jpg") RequestBody dummy,
            @p_2("userImage\"; filename=\"userImage.jpg") RequestBody userImage,
            @p_2("creationState") String creationState,
            @p_2("visibility") String visibility);

    @k_2
    @m_2("api/v1/posts/{id}")
    r<UserPostModel> updateUserPostStatus(
            @q.u.r("id") String id,
            @i_2("Authorization") String userToken,
            @p_2("visibility") String visibility);

    @n_2("api/v1/posts/views")
    r<JSONObject> logPostViews(@i_2("Authorization") String authorization, @a PostViewModel postViewModel);

    /**
     * Same path and body as likeUnlikePostForUser; the two differ only in the model the reply is
     * read into.
     */
    @m_2("api/v1/posts/{id}/interactions")
    r<PostModel> likeUnlikePost(@i_2("Authorization") String authorization, @q.u.r("id") String postId, @a InteractionRequestModel interactionRequestModel);

    @m_2("api/v1/posts/{id}/interactions")
    r<UserPostModel> likeUnlikePostForUser(@i_2("Authorization") String authorization, @q.u.r("id") String postId, @a InteractionRequestModel interactionRequestModel);

    /*
     *  user profile api
     */

    @f_2("api/v1/users/{id}/profile")
    r<UserProfileModel> getUserProfile(@q.u.r("id") String id, @i_2("Authorization") String authorisation);

    @m_2("api/v1/users/{id}/profile")
    r<UserProfileModel> updateUserProfile(@q.u.r("id") String id, @i_2("Authorization") String userToken, @a UserProfileRequestModel userProfileRequestModel);

    /*
     *  user settings api
     */

    @e
    @m_2("api/v1/users/{id}/token")
    r<JSONObject> updateFirebaseToken(@q.u.r("id") String id, @c("deviceId") String deviceId, @c("firebaseToken") String firebaseToken, @i_2("Authorization") String authorisation);

    /**
     * createGuestUser, initRegister and sendOTP all take the same PhoneModel body and send no
     * Authorization header.
     */
    @n_2("api/v1/users/initRegister")
    r<InitRegisterResponseModel> initRegister(@a PhoneModel phoneModel);

    @n_2("api/v1/users/sendOTP")
    r<InitRegisterResponseModel> sendOTP(@a PhoneModel phoneModel);

    @m_2("api/v1/users/{id}/updatePhone")
    r<JSONObject> updatePhoneNumber(@q.u.r("id") String id, @i_2("Authorization") String userToken, @a LoginModel loginModel);

    /*
     *  contact api
     */

    @o_2("api/v1/contacts/sync")
    r<ContactModel> sendContacts(@i_2("Authorization") String userToken, @a ContactModel contactModel);

    /*
     * migration api
     */

    @n_2("api/v1/users/{id}/migrate")
    r<UserModel> migrateOldUser(@q.u.r("id") String id, @a MigrateModel migrateModel);
}
