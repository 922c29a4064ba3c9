package promo;

import com.pelmetec.mwf.bigapple.MwfData;

import java.util.List;

import rest.ApiCall;
import retrofit2.http.GET;

/** The promo API under its base URL. */
public interface PromoApi {
  /** The promotable apps. */
  @GET("apps.json")
  ApiCall<List<MwfData>> getApps();
}
