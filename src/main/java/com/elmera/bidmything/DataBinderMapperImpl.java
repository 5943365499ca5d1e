/*
 * Resolves data-binding requests for this app's layouts. A layout resource id is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 22. getDataBinder switches on
 * that number, checks the root view's tag and builds the matching binding class. getLayoutId runs
 * the other way, from a tag string to a layout id, and convertBrIdToString turns the ids in BR
 * into property names. Layouts not listed here yield null, and collectDependencies adds the base
 * adapters mapper from the data binding library.
 */
package com.elmera.bidmything;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.databinding.ActivityCardDisplayTheme1BindingImpl;
import com.elmera.bidmything.databinding.ActivityDesignerBindingImpl;
import com.elmera.bidmything.databinding.ActivityPremiumPlansBindingImpl;
import com.elmera.bidmything.databinding.ActivitySubscriptionListBindingImpl;
import com.elmera.bidmything.databinding.ActivitySubscriptionPaymentBindingImpl;
import com.elmera.bidmything.databinding.ActivityYoutubePlayerBindingImpl;
import com.elmera.bidmything.databinding.CardItemTheme1BindingImpl;
import com.elmera.bidmything.databinding.FragmentPremiumPlannBindingImpl;
import com.elmera.bidmything.databinding.GalleryItemBindingImpl;
import com.elmera.bidmything.databinding.GalleryRowBindingImpl;
import com.elmera.bidmything.databinding.GoPremiumLayoutBindingImpl;
import com.elmera.bidmything.databinding.PrivacyPolicyBindingImpl;
import com.elmera.bidmything.databinding.QuickButtonLayoutBindingImpl;
import com.elmera.bidmything.databinding.RequestAccessItemBindingImpl;
import com.elmera.bidmything.databinding.RequestListLayoutBindingImpl;
import com.elmera.bidmything.databinding.ShareLayoutBindingImpl;
import com.elmera.bidmything.databinding.SocialButtonLayoutBindingImpl;
import com.elmera.bidmything.databinding.SubscriptionItemBindingImpl;
import com.elmera.bidmything.databinding.TermsNConditionsBindingImpl;
import com.elmera.bidmything.databinding.ThemeChooseLayoutBindingImpl;
import com.elmera.bidmything.databinding.VideoRowBindingImpl;
import com.elmera.bidmything.databinding.VideooItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * To add a layout, add a constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case and an
 * InnerLayoutIdLookup tag entry. If any one is left out, that layout either gets no binding or
 * gets a mismatched one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. That makes 0 mean
   * the layout is not handled here, which is the check made in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCARDDISPLAYTHEME1 = 1;

  private static final int LAYOUT_ACTIVITYDESIGNER = 2;

  private static final int LAYOUT_ACTIVITYPREMIUMPLANS = 3;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONLIST = 4;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONPAYMENT = 5;

  private static final int LAYOUT_ACTIVITYYOUTUBEPLAYER = 6;

  private static final int LAYOUT_CARDITEMTHEME1 = 7;

  private static final int LAYOUT_FRAGMENTPREMIUMPLANN = 8;

  private static final int LAYOUT_GALLERYITEM = 9;

  private static final int LAYOUT_GALLERYROW = 10;

  private static final int LAYOUT_GOPREMIUMLAYOUT = 11;

  private static final int LAYOUT_PRIVACYPOLICY = 12;

  private static final int LAYOUT_QUICKBUTTONLAYOUT = 13;

  private static final int LAYOUT_REQUESTACCESSITEM = 14;

  private static final int LAYOUT_REQUESTLISTLAYOUT = 15;

  private static final int LAYOUT_SHARELAYOUT = 16;

  private static final int LAYOUT_SOCIALBUTTONLAYOUT = 17;

  private static final int LAYOUT_SUBSCRIPTIONITEM = 18;

  private static final int LAYOUT_TERMSNCONDITIONS = 19;

  private static final int LAYOUT_THEMECHOOSELAYOUT = 20;

  private static final int LAYOUT_VIDEOROW = 21;

  /**
   * The highest local id. It equals the number of layouts and the capacity given to both lookup
   * tables.
   */
  private static final int LAYOUT_VIDEOOITEM = 22;

  /**
   * Maps R.layout resource ids, which are large values, to the small local ids so the switch can
   * use dense constant cases.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each entry pairs a layout resource with its local constant. The order does not matter, but
    // each layout must appear only once, since a second put would overwrite the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_display_theme1, LAYOUT_ACTIVITYCARDDISPLAYTHEME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_designer, LAYOUT_ACTIVITYDESIGNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_plans, LAYOUT_ACTIVITYPREMIUMPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_list, LAYOUT_ACTIVITYSUBSCRIPTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_payment, LAYOUT_ACTIVITYSUBSCRIPTIONPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_youtube_player, LAYOUT_ACTIVITYYOUTUBEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_item_theme1, LAYOUT_CARDITEMTHEME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_plann, LAYOUT_FRAGMENTPREMIUMPLANN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_item, LAYOUT_GALLERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_row, LAYOUT_GALLERYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.go_premium_layout, LAYOUT_GOPREMIUMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_policy, LAYOUT_PRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_button_layout, LAYOUT_QUICKBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_access_item, LAYOUT_REQUESTACCESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_list_layout, LAYOUT_REQUESTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_layout, LAYOUT_SHARELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_button_layout, LAYOUT_SOCIALBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_item, LAYOUT_SUBSCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_n_conditions, LAYOUT_TERMSNCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_choose_layout, LAYOUT_THEMECHOOSELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_row, LAYOUT_VIDEOROW);
    // The table now holds 22 entries, matching the initial capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videoo_item, LAYOUT_VIDEOOITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.gallery_item gives 9 and so reaches the LAYOUT_GALLERYITEM case. A
    // layout id that was never put into the table gives 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout that was inflated. A missing tag throws at once,
      // before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with one exact string. A match builds that layout's binding
      // and anything else throws IllegalArgumentException, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARDDISPLAYTHEME1: {
          // The expected tag is "layout/", then the layout name, then "_0". It must match
          // character for character: a tag from a different layout sent under this id throws
          // instead of building the wrong binding.
          if ("layout/activity_card_display_theme1_0".equals(tag)) {
            return new ActivityCardDisplayTheme1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_display_theme1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDESIGNER: {
          if ("layout/activity_designer_0".equals(tag)) {
            return new ActivityDesignerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_designer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMPLANS: {
          if ("layout/activity_premium_plans_0".equals(tag)) {
            return new ActivityPremiumPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONLIST: {
          if ("layout/activity_subscription_list_0".equals(tag)) {
            return new ActivitySubscriptionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONPAYMENT: {
          if ("layout/activity_subscription_payment_0".equals(tag)) {
            return new ActivitySubscriptionPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYOUTUBEPLAYER: {
          if ("layout/activity_youtube_player_0".equals(tag)) {
            return new ActivityYoutubePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_youtube_player is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDITEMTHEME1: {
          if ("layout/card_item_theme1_0".equals(tag)) {
            return new CardItemTheme1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_item_theme1 is invalid. Received: " + tag);
        }
        // The name is matched exactly as spelled in the resource, with the doubled n in "plann".
        case  LAYOUT_FRAGMENTPREMIUMPLANN: {
          if ("layout/fragment_premium_plann_0".equals(tag)) {
            return new FragmentPremiumPlannBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_plann is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYITEM: {
          if ("layout/gallery_item_0".equals(tag)) {
            return new GalleryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYROW: {
          if ("layout/gallery_row_0".equals(tag)) {
            return new GalleryRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_row is invalid. Received: " + tag);
        }
        case  LAYOUT_GOPREMIUMLAYOUT: {
          if ("layout/go_premium_layout_0".equals(tag)) {
            return new GoPremiumLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for go_premium_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYPOLICY: {
          if ("layout/privacy_policy_0".equals(tag)) {
            return new PrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKBUTTONLAYOUT: {
          if ("layout/quick_button_layout_0".equals(tag)) {
            return new QuickButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTACCESSITEM: {
          if ("layout/request_access_item_0".equals(tag)) {
            return new RequestAccessItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for request_access_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTLISTLAYOUT: {
          if ("layout/request_list_layout_0".equals(tag)) {
            return new RequestListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for request_list_layout is invalid. Received: " + tag);
        }
        // As with every case, the error message names the layout and the tag actually received,
        // which shows which inflated view did not match.
        case  LAYOUT_SHARELAYOUT: {
          if ("layout/share_layout_0".equals(tag)) {
            return new ShareLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCIALBUTTONLAYOUT: {
          if ("layout/social_button_layout_0".equals(tag)) {
            return new SocialButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for social_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIPTIONITEM: {
          if ("layout/subscription_item_0".equals(tag)) {
            return new SubscriptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMSNCONDITIONS: {
          if ("layout/terms_n_conditions_0".equals(tag)) {
            return new TermsNConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terms_n_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMECHOOSELAYOUT: {
          if ("layout/theme_choose_layout_0".equals(tag)) {
            return new ThemeChooseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for theme_choose_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOROW: {
          if ("layout/video_row_0".equals(tag)) {
            return new VideoRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_row is invalid. Received: " + tag);
        }
        // The tag string here must keep the doubled o of the resource name "videoo_item".
        case  LAYOUT_VIDEOOITEM: {
          if ("layout/videoo_item_0".equals(tag)) {
            return new VideooItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for videoo_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table. The switch covers every local id 1 to
    // 22, and each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here loads the InnerLayoutIdLookup holder class and runs its static block,
    // so the map is filled only when tags are first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 for the single dependency. Including the base adapters mapper lets bindings from
    // that library resolve alongside this app's layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-name table. It is loaded only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two ids declared in BR. A new property added to BR needs a matching
     * put here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "socialData");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its layout resource id. The entries mirror
     * INTERNAL_LAYOUT_ID_LOOKUP, and any tag that getDataBinder accepts must also appear here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Keys use the same "layout/<name>_0" form that the switch in getDataBinder checks, so a tag
      // found by getLayoutId is also accepted there.
      sKeys.put("layout/activity_card_display_theme1_0", Integer.valueOf(R.layout.activity_card_display_theme1));
      sKeys.put("layout/activity_designer_0", Integer.valueOf(R.layout.activity_designer));
      sKeys.put("layout/activity_premium_plans_0", Integer.valueOf(R.layout.activity_premium_plans));
      sKeys.put("layout/activity_subscription_list_0", Integer.valueOf(R.layout.activity_subscription_list));
      sKeys.put("layout/activity_subscription_payment_0", Integer.valueOf(R.layout.activity_subscription_payment));
      sKeys.put("layout/activity_youtube_player_0", Integer.valueOf(R.layout.activity_youtube_player));
      sKeys.put("layout/card_item_theme1_0", Integer.valueOf(R.layout.card_item_theme1));
      sKeys.put("layout/fragment_premium_plann_0", Integer.valueOf(R.layout.fragment_premium_plann));
      sKeys.put("layout/gallery_item_0", Integer.valueOf(R.layout.gallery_item));
      sKeys.put("layout/gallery_row_0", Integer.valueOf(R.layout.gallery_row));
      sKeys.put("layout/go_premium_layout_0", Integer.valueOf(R.layout.go_premium_layout));
      sKeys.put("layout/privacy_policy_0", Integer.valueOf(R.layout.privacy_policy));
      sKeys.put("layout/quick_button_layout_0", Integer.valueOf(R.layout.quick_button_layout));
      sKeys.put("layout/request_access_item_0", Integer.valueOf(R.layout.request_access_item));
      sKeys.put("layout/request_list_layout_0", Integer.valueOf(R.layout.request_list_layout));
      sKeys.put("layout/share_layout_0", Integer.valueOf(R.layout.share_layout));
      sKeys.put("layout/social_button_layout_0", Integer.valueOf(R.layout.social_button_layout));
      sKeys.put("layout/subscription_item_0", Integer.valueOf(R.layout.subscription_item));
      sKeys.put("layout/terms_n_conditions_0", Integer.valueOf(R.layout.terms_n_conditions));
      sKeys.put("layout/theme_choose_layout_0", Integer.valueOf(R.layout.theme_choose_layout));
      sKeys.put("layout/video_row_0", Integer.valueOf(R.layout.video_row));
      sKeys.put("layout/videoo_item_0", Integer.valueOf(R.layout.videoo_item));
    }
  }
}
