/*
 * Declares the Retrofit endpoints the app posts to: login, moviment lists and reports, sending a
 * comment with a file, confirming a moviment and editing the user. Each method only builds a Call,
 * which the caller runs with enqueue or execute on a client created from this interface.
 */
package api;

import java.util.ArrayList;
import java.util.List;

import model.Comentario_Resposta;
import model.Confirm_moviment;
import model.EditPerfil;
import model.LoginResponse;
import model.Report;
import model.RespostaMovimento;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("api/login")
    Call<LoginResponse> login(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/moviments")
    Call<ArrayList<RespostaMovimento>> getMovimentos(@Field("user_id") int id, @Field("date_min") String datamn, @Field("date_max") String datamx);

    /**
     * The file goes as its own part and the three text values as named RequestBody parts, so
     * callers must wrap plain strings in RequestBody first.
     */
    @Multipart
    @POST("api/send-comment")
    Call<Comentario_Resposta> send_coment(@Part MultipartBody.Part file, @Part("moviment_id") RequestBody movimentId, @Part("comment_type") RequestBody commentType, @Part("description") RequestBody description);


    /**
     * Posts to the same endpoint with the same fields as getMovimentos; only the type the body is
     * parsed into differs.
     */
    @FormUrlEncoded
    @POST("api/moviments")
    Call<List<Report>> getReport(@Field("user_id") int id, @Field("date_min") String datamn, @Field("date_max") String datamx);

    @FormUrlEncoded
    @POST("api/confirm-moviment")
    Call<Confirm_moviment> confirmMoviment(@Field("moviment_id") String movimentId, @Field("state") int state);


    @FormUrlEncoded
    @POST("api/edit-user")
    Call<EditPerfil> editUser(@Field("user_id") int user_id,
                              @Field("name") String name,
                              @Field("username") String username,
                              @Field("email") String email,
                              @Field("password") String password);

}
