package promo;

/** Holds the promo API client that HomeActivity builds once. */
public final class PromoApiCache {
  public static PromoApi api;
}
