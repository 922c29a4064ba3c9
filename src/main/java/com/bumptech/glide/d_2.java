package com.bumptech.glide;

import promo.PromoApi;

/** Holds the promo API client that HomeActivity builds once. */
public final class d_2 {
  public static PromoApi g;
}
