/*
 * Declares each backend endpoint as a form-encoded POST whose fields all travel as strings. Each
 * one returns an Observable of the ResultResponse envelope, which SubscriberCallBack can unwrap.
 * Most calls that act for a user send userId together with token. Search, read and feedback send
 * userId alone. Paging values are strings as well: with pageSize "10", the second page sends
 * startPage "10".
 */
package lip.com.pianoteacher.api;

import java.util.List;

import lip.com.pianoteacher.model.CommentBean;
import lip.com.pianoteacher.model.CourseListBean;
import lip.com.pianoteacher.model.DianzanBean;
import lip.com.pianoteacher.model.HomeAdvert;
import lip.com.pianoteacher.model.MateGroupByidListBean;
import lip.com.pianoteacher.model.MaterialGroupListBean;
import lip.com.pianoteacher.model.MomentListBean;
import lip.com.pianoteacher.model.MusicDetailBean;
import lip.com.pianoteacher.model.MusicListBean;
import lip.com.pianoteacher.model.RewardListBean;
import lip.com.pianoteacher.model.ShouCangBean;
import lip.com.pianoteacher.model.UpdataBean;
import lip.com.pianoteacher.model.UserInfoBean;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's backend. Paged lists take startPage as an item offset and pageSize as a count.
 */
public interface ApiService {

    /**
     * Logs in with phone and password. The returned UserInfoBean holds the userId and token that
     * later calls send, and AppUserInfo.saveUserInfo can store it.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<ResultResponse<UserInfoBean>> getUserInfoData(@Field("phone") String phone, @Field("psw") String psw);

    /**
     * Asks the server to send a code to phone. type is passed as given, and the code the user gets
     * goes to register or forgetpsw.
     */
    @FormUrlEncoded
    @POST("api/user/sendcode")
    Observable<ResultResponse<String>> sendcode(@Field("phone") String phone, @Field("type") String type);

    /**
     * Creates an account with the code from sendcode. Here phone comes before psw, but forgetpsw
     * takes psw first, so positional arguments must follow each signature.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<ResultResponse<String>> register(@Field("phone") String phone, @Field("psw") String psw, @Field("code") String code);

    /**
     * Sets a new password for phone, with the code sent by sendcode.
     */
    @FormUrlEncoded
    @POST("api/user/forgetpsw")
    Observable<ResultResponse<String>> forgetpsw(@Field("psw") String psw, @Field("phone") String phone, @Field("code") String code);

    /**
     * Changes nickname and slogan for the user named by userId and token. These are the two fields
     * UserInfoBean has setters for, so a stored copy can be updated to match.
     */
    @FormUrlEncoded
    @POST("api/user/update")
    Observable<ResultResponse<String>> updateUserInfo(@Field("userId") String userId, @Field("token") String token,
                                                      @Field("nickname") String nickname, @Field("slogan") String slogan);

    /**
     * Adverts of one group. Each HomeAdvert carries only an image string.
     */
    @FormUrlEncoded
    @POST("api/advert/list")
    Observable<ResultResponse<List<HomeAdvert>>> getAdvInfo(@Field("group") String group);

    /**
     * Courses for the given group and parentId.
     */
    @FormUrlEncoded
    @POST("api/course/list")
    Observable<ResultResponse<List<CourseListBean>>> getCourseListData(@Field("group") String group, @Field("parentId") String parentId);

    /**
     * Albums of one course. Their materials are paged by albumId through the next call.
     */
    @FormUrlEncoded
    @POST("api/album/list")
    Observable<ResultResponse<List<MaterialGroupListBean>>> getCourseGroupListData(@Field("courseId") String courseId);

    /**
     * Pages the materials of one album.
     */
    @FormUrlEncoded
    @POST("api/album/materials")
    Observable<ResultResponse<List<MateGroupByidListBean>>> getGroupbyidListData(@Field("albumId") String albumId,
                                                                                 @Field("startPage") String startPage, @Field("pageSize") String pageSize);

    /**
     * Pages the music videos of a channel, sending userId and token with the request.
     */
    @FormUrlEncoded
    @POST("api/music/list")
    Observable<ResultResponse<List<MusicListBean>>> getMusicListData(@Field("channel") String channel, @Field("userId") String userId, @Field("token") String token,
                                                                     @Field("startPage") String startPage, @Field("pageSize") String pageSize);

    /**
     * Takes the same fields and gives the same reply type as getMusicListData, but from the
     * favourites endpoint. That lets one list handle both.
     */
    @FormUrlEncoded
    @POST("api/music/favorites")
    Observable<ResultResponse<List<MusicListBean>>> getSHouCangMusicListData(@Field("channel") String channel, @Field("userId") String userId, @Field("token") String token,
                                                                             @Field("startPage") String startPage, @Field("pageSize") String pageSize);

    /**
     * Search sends groupId and userId but no token.
     */
    @FormUrlEncoded
    @POST("api/music/search")
    Observable<ResultResponse<List<MusicListBean>>> getSearchMusicListData(@Field("keyword") String keyword, @Field("groupId") String groupId, @Field("userId") String userId,
                                                                           @Field("startPage") String startPage, @Field("pageSize") String pageSize);

    /**
     * Detail of one item, chosen by id.
     */
    @FormUrlEncoded
    @POST("api/music/detail")
    Observable<ResultResponse<MusicDetailBean>> getMusicDetailData(@Field("id") String id);

    /**
     * Recommendations for an id, returned as a list of the same MusicDetailBean type the detail
     * call uses.
     */
    @FormUrlEncoded
    @POST("api/music/recommend")
    Observable<ResultResponse<List<MusicDetailBean>>> getTjListData(@Field("id") String id);

    /**
     * onlyMine is a string flag sent as given; the paging fields work as in the other lists.
     */
    @FormUrlEncoded
    @POST("api/moment/list")
    Observable<ResultResponse<List<MomentListBean>>> getMomentListData(@Field("userId") String userId, @Field("token") String token, @Field("onlyMine") String onlyMine,
                                                                       @Field("startPage") String startPage, @Field("pageSize") String pageSize);

    /**
     * Favourite moments, with the same fields as getMomentListData.
     */
    @FormUrlEncoded
    @POST("api/moment/favorites")
    Observable<ResultResponse<List<MomentListBean>>> getSHouCangMonent(@Field("userId") String userId, @Field("token") String token, @Field("onlyMine") String onlyMine,
                                                                       @Field("startPage") String startPage, @Field("pageSize") String pageSize);

    /**
     * title carries the moment's text; AddMomentActivity sends its trimmed input here.
     */
    @FormUrlEncoded
    @POST("api/moment/add")
    Observable<ResultResponse<String>> addMoment(@Field("userId") String userId, @Field("token") String token, @Field("title") String title);

    /**
     * Deletes the moment with this id for the user named by userId and token.
     */
    @FormUrlEncoded
    @POST("api/moment/del")
    Observable<ResultResponse<String>> delMoment(@Field("userId") String userId, @Field("token") String token, @Field("id") String id);

    /**
     * Toggles a like. The reply gives the new state as an int, unlike the string flags of the list
     * items.
     */
    @FormUrlEncoded
    @POST("api/operate/like")
    Observable<ResultResponse<DianzanBean>> operateLike(@Field("module") String module, @Field("userId") String userId, @Field("token") String token, @Field("id") String id);

    /**
     * Toggles a favourite. As with likes, the reply carries the new state as an int.
     */
    @FormUrlEncoded
    @POST("api/operate/favorite")
    Observable<ResultResponse<ShouCangBean>> operateFavorate(@Field("module") String module, @Field("userId") String userId, @Field("token") String token, @Field("id") String id);

    /**
     * Records a read of id within module; no token is sent.
     */
    @FormUrlEncoded
    @POST("api/operate/read")
    Observable<ResultResponse<String>> operateRead(@Field("module") String module, @Field("userId") String userId, @Field("id") String id);

    /**
     * Pages the comments attached to foreignKey within module.
     */
    @FormUrlEncoded
    @POST("api/comment/list")
    Observable<ResultResponse<List<CommentBean>>> getCommentListData(@Field("module") String module, @Field("foreignKey") String foreignKey,
                                                                     @Field("startPage") String startPage, @Field("pageSize") String pageSize);

    /**
     * parentId and foreignKey are sent as given, next to module.
     */
    @FormUrlEncoded
    @POST("api/comment/add")
    Observable<ResultResponse<String>> addComment(@Field("userId") String userId, @Field("token") String token, @Field("comment") String comment,
                                                  @Field("module") String module, @Field("parentId") String parentId, @Field("foreignKey") String foreignKey);

    /**
     * Deletes one comment by commentId, on behalf of userId and token.
     */
    @FormUrlEncoded
    @POST("api/comment/del")
    Observable<ResultResponse<String>> delComment(@Field("userId") String userId, @Field("token") String token, @Field("commentId") String commentId);

    /**
     * Pages the articles of majorCateId.
     */
    @FormUrlEncoded
    @POST("api/article/list")
    Observable<ResultResponse<List<RewardListBean>>> getRewardListData(@Field("majorCateId") String majorCateId,
                                                                       @Field("startPage") String startPage, @Field("pageSize") String pageSize);

    /**
     * Asks for the newest version for platform. The reply holds only Android fields.
     */
    @FormUrlEncoded
    @POST("api/version")
    Observable<ResultResponse<UpdataBean>> updataVersion(@Field("platform") String platform);

    /**
     * Takes userId without token; SendFeedbackActivity sends an empty userId when nobody is logged
     * in.
     */
    @FormUrlEncoded
    @POST("api/feedback")
    Observable<ResultResponse<String>> sendFeedback(@Field("userId") String userId, @Field("content") String content);
}
