package com.privimex.Api;

import com.privimex.Model.BalanceModel;
import com.privimex.Model.RateChartModel;
import com.privimex.Model.SendDataModel;
import com.privimex.modeladmin.GameModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Calls of the bidding server, relative to Constants.BASE_URL.
 */
public interface ApiServices {

    /**
     * The reply's time field says whether the game still takes bids.
     */
    @FormUrlEncoded
    @POST("checkgametimestatus")
    Call<GameModel> checkgametimestatus(@Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("getBalance")
    Call<BalanceModel> getBalance(@Field("user_id") String userId);

    /**
     * This overload and the next share a name but post to different endpoints, so the argument
     * count decides which one is called.
     */
    @FormUrlEncoded
    @POST("saveFamilyPanel")
    Call<SendDataModel> sendSavedFamilyPanelData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                                 @Field("number") String number, @Field("points") String points,
                                                 @Field("open_close") String openClose, @Field("group") String group);

    /**
     * This is the seven-argument overload: it posts to saveStarFamilyPanel and adds the time slot.
     */
    @FormUrlEncoded
    @POST("saveStarFamilyPanel")
    Call<SendDataModel> sendSavedFamilyPanelData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                                 @Field("number") String number, @Field("points") String points,
                                                 @Field("open_close") String openClose, @Field("group") String group,
                                                 @Field("time_slot") String timeSlot);

    @FormUrlEncoded
    @POST("saveFamilyJodi")
    Call<SendDataModel> sendSavedFamilyJodiData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                                @Field("number") String number, @Field("points") String points,
                                                @Field("group") String group);

    @FormUrlEncoded
    @POST("saveRedFamilyJodi")
    Call<SendDataModel> sendSavedredfamilyData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                               @Field("number") String number, @Field("points") String points,
                                               @Field("group") String group);

    /**
     * Points go as an int here but as text in the other bid calls; form encoding sends the int's
     * decimal text either way.
     */
    @FormUrlEncoded
    @POST("saveDoublePana")
    Call<SendDataModel> sendDoublePanaData(@Field("user_id") String userId, @Field("game_id") String gameId,
                                           @Field("number") String number, @Field("points") int points,
                                           @Field("open_close") String openClose);

    /**
     * The reply must be a JSON array. A JSON object fails conversion with "Expected BEGIN_ARRAY
     * but was BEGIN_OBJECT".
     */
    @GET("rateChart")
    Call<List<RateChartModel>> rateChart();
}
