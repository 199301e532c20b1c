/*
 * Defines integer ids for ad providers and a few offers, with helpers that turn an id into a label
 * and classify it as native or super offerwall. The ids are neither contiguous nor ordered. The
 * two name lookups use numeric literals for most cases, so a constant and its case are tied only
 * by having equal values.
 */
package me.syvovik.app.im.adinterface;

/**
 * All members are static and the class keeps no state.
 */
public class AdProviderTypeForTrackerService {
	public final static int AD_PROVIDER_TYPE_NONE = 0;
	public final static int AD_PROVIDER_TYPE_TAPJOY = 1;
	public final static int AD_PROVIDER_TYPE_SPONSORPAY = 2;
	public final static int AD_PROVIDER_TYPE_FLURRY = 3;
	public final static int AD_PROVIDER_TYPE_ADCOLONY = 4;
	public final static int AD_PROVIDER_TYPE_AARKI = 5;
	public final static int AD_PROVIDER_TYPE_SUPERSONIC = 6;
	public final static int AD_PROVIDER_TYPE_NATIVEX = 8;

	public final static int AD_PROVIDER_TYPE_KIIP = 9;
	public final static int AD_PROVIDER_TYPE_WAPS = 11;
	public final static int AD_PROVIDER_TYPE_YOUMI = 12;
	public final static int AD_PROVIDER_TYPE_LIMEI = 13;
	public final static int AD_PROVIDER_TYPE_DUOMEN = 14;
	public final static int AD_PROVIDER_TYPE_DIANLE = 15;
	public final static int AD_PROVIDER_TYPE_GROW = 18;
	public final static int AD_PROVIDER_TYPE_MEDIABRIX = 17;
	public final static int AD_PROVIDER_TYPE_GDT = 20;
	public final static int AD_PROVIDER_TYPE_FLURRY_NATIVE = 22;

	public final static int AD_PROVIDER_TYPE_REWARD_FLURRYNATIVE = 5002;
	public final static int AD_PROVIDER_TYPE_FLURRY_NATIVE_VIDEO = 33;
	public final static int AD_PROVIDER_TYPE_AMAZON_INTERSTITIAL = 1231;
	public final static int AD_PROVIDER_TYPE_FACEBOOK_INTERSTITIAL = 1236;
	public final static int AD_PROVIDER_TYPE_ADCOLONY_INTERSTITIAL = 1238;
	public final static int AD_PROVIDER_TYPE_APPLOVIN_INTERSTITIAL = 1239;

	public final static int AD_PROVIDER_TYPE_ADMOB = 28;
	public final static int AD_PROVIDER_TYPE_ADMOB_NATIVE = 34;
	public final static int AD_PROVIDER_TYPE_REWARD_ADMOBNATIVE = 5001;

	public final static int AD_PROVIDER_TYPE_PUBNATIVE = 27;

	public final static int AD_PROVIDER_TYPE_SMAATO = 44;
	public final static int AD_PROVIDER_TYPE_PERS_LY = 40;
	public final static int AD_PROVIDER_TYPE_POLLFISH = 43;
	public final static int AD_PROVIDER_TYPE_TAPRESEARCH = 42;
	public final static int AD_PROVIDER_TYPE_PEANUTLABS = 41;
	public final static int AD_PROVIDER_TYPE_MOTIVE = 46;
	public final static int AD_PROVIDER_TYPE_MOTIVE_VIDEO = 47;
	public final static int AD_PROVIDER_TYPE_APP_NEXT = 38;
	public final static int AD_PROVIDER_TYPE_FB_NATIVE = 39;

	public final static int AD_PROVIDER_TYPE_APPLOVIN_VIDEO = 36;
	public final static int AD_PROVIDER_TYPE_APP_OFFER_WALL_NATIVE = 97;
	public final static int AD_PROVIDER_TYPE_APPNEXT_VIDEO = 45;

	public final static int AD_PROVIDER_TYPE_HYPRMX = 31;
	public final static int AD_PROVIDER_TYPE_HYPR_VIDEO = 49;
	public final static int AD_PROVIDER_TYPE_KIIP_AR = 119;

	public final static int AD_PROVIDER_TYPE_TREMOR = 32;

	public final static int AD_PROVIDER_TYPE_APPOW_MOTIVE = 48;

	public final static int AD_PROVIDER_TYPE_GIANTOFFERWALL = 100;
	public final static int AD_PROVIDER_TYPE_SUPEROFFERWALL = 99;
	public final static int AD_PROVIDER_TYPE_INTERSTITIAL = 98;
	public static final int AD_PROVIDER_TYPE_INHOUSE = 101;
	public final static int AD_PROVIDER_TYPE_PROMOTION = 103;
	public final static int AD_PROVIDER_TYPE_LOCATION = 102;


	/**
	 * No helper names the Vungle ids, so both name lookups return their digits, "130" and "120".
	 */
	public final static int AD_PROVIDER_TYPE_VUNGLE_INTERSTITIAL = 130;

	public final static int AD_PROVIDER_TYPE_VUNGLE_VIDEO = 120;

	public final static int AD_PROVIDER_VIDEO_AFTER_INTERSTITIAL = 104;

	public final static int AD_PROVIDER_TYPE_AMAZON = 26;

	public final static int AD_PROVIDER_TYPE_MOPUB_REWARDEDVIDEO = 110;
	public final static int AD_PROVIDER_TYPE_MOPUB_INTERSTITIAL = 111;
	public final static int AD_PROVIDER_TYPE_MNATIVEINTERSTITIAL = 999;
	public final static int AD_PROVIDER_TYPE_NEW3 = 998;
	public final static int AD_PROVIDER_TYPE_MOPUB_NATIVE = 112;

	public final static int AD_PROVIDER_TYPE_APPONBOARD = 128;
	public final static int AD_PROVIDER_TYPE_FYBER = 129;

	public final static int AD_PROVIDER_TYPE_AOL_INTERSITIAL = 113;
	public final static int AD_PROVIDER_TYPE_AOL_VIDEO = 114;
	public final static int AD_PROVIDER_TYPE_KIIP_VIDEO_OLD = 115;
	public final static int AD_PROVIDER_TYPE_KIIP_VIDEO = 127;
	public final static int AD_PROVIDER_TYPE_ADMOB_REWARDEDVIDEO = 118;

	public final static int AD_PROVIDER_TYPE_FACEBOOK_VIDEO = 1237;

	public final static int AD_PROVIDER_TYPE_UNITY_ADS_VIDEO = 325;
	public final static int AD_PROVIDER_TYPE_UNITY_ADS_INTERSTITIAL = 326;

	public final static int AD_PROVIDER_TYPE_GETINSTA = 321;

	public final static int AD_PROVIDER_TYPE_MSOWTIP = 1001;
	public final static int AD_PROVIDER_TYPE_SOW_MO_NATIVE = 123;
	public final static int AD_PROVIDER_TYPE_SOW_PN_NATIVE = 122;

	/**
	 * Offer ids share one number space with provider ids. AD_OFFER_ID_GODAP has the same value,
	 * 106, as AD_PROVIDER_MOPUBNATIVE_SOW, so code comparing ints can't tell the two apart.
	 */
	public final static int AD_OFFER_ID_SKYVPN_NEW_VERSION = 105;
	public final static String AD_OFFER_NAME_SKYVPN = "skyvpn_offer";

	public final static int AD_OFFER_ID_SKYVPN = 107;

	public final static int AD_OFFER_ID_GODAP = 106;
	public final static String AD_OFFER_NAME_GODAP = "godap_offer";

	/**
	 * The name helpers label 51 to 54 with their own digits. 55 and AD_PROVIDER_TYPE_APPLIFT (56)
	 * get the same kind of text from the default branch.
	 */
	public final static int AD_PROVIDER_TYPE_51 = 51;
	public final static int AD_PROVIDER_TYPE_52 = 52;
	public final static int AD_PROVIDER_TYPE_53 = 53;
	public final static int AD_PROVIDER_TYPE_54 = 54;
	public final static int AD_PROVIDER_TYPE_55 = 55;
	public final static int AD_PROVIDER_TYPE_APPLIFT = 56;
	
	public final static int AD_PROVIDER_MOPUBNATIVE_SOW = 106;

	/**
	 * True only for 22, 34, 39 and 112. Other ids with native in their name, such as
	 * AD_PROVIDER_TYPE_SOW_MO_NATIVE (123) or AD_PROVIDER_TYPE_FLURRY_NATIVE_VIDEO (33), return
	 * false.
	 */
	public static boolean isNativeAd(int provider) {
		boolean isNativeAd = false;
		if (provider == AD_PROVIDER_TYPE_FLURRY_NATIVE ||
			provider == AD_PROVIDER_TYPE_ADMOB_NATIVE ||
			provider == AD_PROVIDER_TYPE_FB_NATIVE ||
			provider == AD_PROVIDER_TYPE_MOPUB_NATIVE) {
			isNativeAd = true;
		}
		return isNativeAd;
	}

	/**
	 * Gives compact labels without spaces, and unknown ids fall back to their decimal text, so the
	 * result is never null; 120 gives "120". Unlike getName, it has no case for 48 or 112, which
	 * come back as "48" and "112".
	 */
	public static String getAdNameForGALabel(int id) {
		String provider = null;
		// Cases 98 to 100 match through the constants and the rest through literals, so
		// renumbering a constant moves only the constant-based cases.
		switch (id) {
		case 0:
			provider = "none";
			break;
		case 1:
			provider = "Tapjoy";
			break;
		case 45:
			provider = "AppNextVideo";
			break;
		case 49:
			provider = "HyprMXVideo";
			break;
		case 39:
			provider = "FacebookNative";
			break;
		case 38:
			provider = "AppNext";
			break;
		case 3:
			provider = "Flurry";
			break;
		case 17:
			provider = "Mediabrix";
			break;
		case 4:
			provider = "Adcolony";
			break;
		case 20:
			provider = "Gdt";
			break;
		case 44:
			provider = "Smaato";
			break;
		case 27:
			provider = "Pubnative";
			break;
		case 22:
			provider = "FlurryNative";
			break;
		case 8:
			provider = "NativeX";
			break;
		case 9:
			provider = "Kiip";
			break;
		case 12:
			provider = "Youmi";
			break;
		case 33:
			provider = "FlurryNativeVideo";
			break;
		case 32:
			provider = "Tremor";
			break;
		case 31:
			provider = "HyprMX";
			break;
		case 34:
			provider = "AdmobNative";
			break;
		case 36:
			provider = "Applovin";
			break;

		case 2:
			provider = "Sponsorpay";
			break;
		case 6:
			provider = "Supersonic";
			break;
		case 5:
			provider = "Aarki";
			break;
		case 26:
			provider = "Amazon";
			break;
		case 28:
            provider = "Admob";
            break;
		case 51:
			provider = "51";
			break;
		case 52:
			provider = "52";
			break;
		case 53:
			provider = "53";
			break;
		case 54:
			provider = "54";
			break;
		case AdProviderTypeForTrackerService.AD_PROVIDER_TYPE_GIANTOFFERWALL:
			provider = "GIANTOFFERWALL";
			break;
		case AdProviderTypeForTrackerService.AD_PROVIDER_TYPE_SUPEROFFERWALL:
			provider = "SUPEROFFERWALL";
			break;
		case AdProviderTypeForTrackerService.AD_PROVIDER_TYPE_INTERSTITIAL:
			provider = "INTERSTITIAL";
			break;
		default:
			provider = id + "";
			break;
		}
		return provider;
	}

	/**
	 * Gives display names, some with spaces: 22 gives "Flurry native" here but "FlurryNative" from
	 * getAdNameForGALabel. Every path through the switch assigns result, so the "" start value is
	 * never returned; an unknown id such as 325 returns "325".
	 */
	public static String getName(int type) {
		String result = "";
		switch (type) {
		case 0:
			result = "none";
			break;
		case 1:
			result = "Tapjoy";
			break;
		case 2:
			result = "Sponsorpay";
			break;
		case 3:
			result = "Flurry";
			break;
		case 4:
			result = "Adcolony";
			break;
		case 5:
			result = "Aarki";
			break;
		case 6:
			result = "Supersonic";
			break;
		case 17:
			result = "Mediabrix";
			break;
		case 20:
			result = "Gdt";
			break;
		case 22:
			result = "Flurry native";
			break;
		case 8:
			result = "NativeX";
			break;
		case 9:
			result = "Kiip";
			break;
		case 12:
			result = "Youmi";
			break;
		case 26:
			result = "Amazon";
			break;
		case 27:
			result = "Pubnative";
			break;
		case 28:
			result = "Admob";
			break;
		case 31:
			result = "HyprMX";
			break;
		case 32:
			result = "Tremor";
			break;
		case 33:
			result = "Flurry Native Video";
			break;
		case 34:
			result = "Admob Native";
			break;
		case 36:
			result = "Applovin";
			break;
		case 38:
			result = "AppNext";
			break;
		case 39:
			result = "FacebookNative";
			break;
		case 44:
			result = "Smaato";
			break;
		case 45:
			result = "AppNextVideo";
			break;
		// 48 is AD_PROVIDER_TYPE_APPOW_MOTIVE; AD_PROVIDER_TYPE_MOTIVE (46) has no case and
		// returns "46".
		case 48:
			result = "Motive";
			break;
		case 49:
			result = "HyprMXVideo";
			break;
        case 51:
            result = "51";
            break;
        case 52:
            result = "52";
            break;
        case 53:
            result = "53";
            break;
        case 54:
            result = "54";
            break;
		case AdProviderTypeForTrackerService.AD_PROVIDER_TYPE_GIANTOFFERWALL:
			result = "GIANTOFFERWALL";
			break;
		case AdProviderTypeForTrackerService.AD_PROVIDER_TYPE_SUPEROFFERWALL:
			result = "SUPEROFFERWALL";
			break;
		case AdProviderTypeForTrackerService.AD_PROVIDER_TYPE_INTERSTITIAL:
			result = "INTERSTITIAL";
			break;
		// Only this helper names 112, as "MopubNative".
		case AdProviderTypeForTrackerService.AD_PROVIDER_TYPE_MOPUB_NATIVE:
			result = "MopubNative";
			break;
		default:
			result = "" + type;
			break;
		}
		return result;
	}

	/**
	 * Works by exclusion: each listed id returns false and every other int returns true, including
	 * unknown and negative values and the offerwall ids 98 to 100. AD_PROVIDER_TYPE_ADMOB (28)
	 * gives false, while AD_PROVIDER_TYPE_ADMOB_NATIVE (34) and AD_PROVIDER_TYPE_SPONSORPAY (2)
	 * give true. AD_PROVIDER_TYPE_KIIP_VIDEO (127) gives false, but
	 * AD_PROVIDER_TYPE_KIIP_VIDEO_OLD (115) gives true.
	 */
	public static boolean isSuperOfferwallOffer(int provider) {
		if (AD_PROVIDER_TYPE_NONE == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_TAPJOY == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_FLURRY == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_ADCOLONY == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_KIIP == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_WAPS == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_YOUMI == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_LIMEI == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_DUOMEN == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_DIANLE == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_MEDIABRIX == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_GDT == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_FLURRY_NATIVE == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_APPNEXT_VIDEO == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_AMAZON == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_PUBNATIVE == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_ADMOB == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_HYPRMX == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_HYPR_VIDEO == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_FLURRY_NATIVE_VIDEO == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_APPLOVIN_VIDEO == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_PEANUTLABS == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_TAPRESEARCH == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_POLLFISH == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_GETINSTA == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_KIIP_VIDEO == provider) {
			return false;
		} else if (AD_PROVIDER_TYPE_FYBER == provider) {
			return false;
		}

		// Reached for any id without a branch above, so a newly defined provider id counts as a
		// super offerwall offer unless it gets its own false branch.
		return true;
	}
}
