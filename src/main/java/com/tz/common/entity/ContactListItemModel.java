/*
 * Holds one contact row for list display: identifiers, name and number, photos, counters and the
 * contact's phone and email entries. Display getters choose a name by a fallback order. For
 * dataType 1, getContactShowNumString rebuilds a formatted number from contactNum using the
 * current country code and caches it in contactShowNumString. Equality and hashing use only userId
 * and contactId, so rows with the same pair are interchangeable in sets and maps. The nested
 * ContactDataEntry keeps one phone or email value, and hasParsed checks that its parsed value plus
 * any stripped dialing prefix reproduces the original digits.
 */
package com.tz.common.entity;

import app.base.BaseApplication;
import app.billing.CursorMapper;
import app.billing.StringUtils;
import app.config.UserSessionState;

import android.content.pm.PackageInfo;


import app.util3.KeyboardUtils;
import app.util3.AppInfoUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.easyline.call.text.R;
import me.syvovik.app.im.log.TZLog;

public class ContactListItemModel implements Serializable {

	/**
	 * A fixed serial version lets earlier serialized instances still be read while field changes
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private long contactId;
	private String contactNameString;
	/**
	 * Starts at 2 when never set; copy() carries it over but copy(ContactListItemModel) does not.
	 */
	private int presenceStatus = 2;
	private String contactNumString;
	/**
	 * Cached display form of the number; getContactShowNumString overwrites it from contactNum
	 * when dataType is 1 and wraps it in parentheses on return.
	 */
	private String contactShowNumString;
	private byte[] photo;
	private byte[] localPhoto;
	private String photoUrl;
	/**
	 * May be null; hasPhoneNumber, getAllContactDataEntryList and getDataEntryByMd5 treat null and
	 * empty alike.
	 */
	private ArrayList<ContactDataEntry> phoneNumberArray;
	private ArrayList<ContactDataEntry> emailArray;
	private int dataDesc;
	private int versionCode;

	private boolean needShowNum;
	private int flag;

	private String additionalInfo;

	private long loginTime;
	private int callCount;
	private int msgCount;
    public String elraniaName;
	private String fbPhoto;

    public boolean isSelected;
    public int oldPosition;
	private long elraniaId;
    private long userId;
	private long socialID;
	private int phoneCount;
	private int queryState = 0;
    private String pingyinName;
    /**
     * The value 1 marks a number-backed entry: hasPhoneNumber then returns true without looking at
     * phoneNumberArray, and getContactShowNumString reformats contactNum.
     */
    private int dataType;
    /**
     * Takes priority over contactName and contactNum in getContactNameForUI.
     */
    private String nickName; // 昵称

	private me.syvovik.app.im.entity.HilightType hilightType;

    /**
     * One phone number or email address of a contact, with its type, raw input, parsed value and
     * md5 form; both copy methods share these entry objects rather than duplicating them.
     */
    public static class ContactDataEntry implements Serializable {
        private static final long serialVersionUID = 1L;
        private int mType;
        private int mDataType; // phone number/email address
        private String mData;// phone number/email address
        private String mOriginalData; //原始的号码，因为原始号码可能带有国际前缀，如在美国打电话，用户可能输入1650等
        /**
         * Matched by getDataEntryByMd5; hasParsed treats a null or empty value, or one equal to
         * mData, as not parsed.
         */
        private String mMd5Data;
        private boolean isSavedToLocal;

        public String getData() {
            return mData;
        }

        public int getDataType() {
            return mDataType;
        }

        public String getMd5Data() {
            return mMd5Data;
        }

        public int getType() {
            return mType;
        }

        public String getmOriginalData() {
            return mOriginalData;
        }

        public void setData(String mData) {
            this.mData = mData;
        }

        public void setDataType(int mDataType) {
            this.mDataType = mDataType;
        }

        public void setMd5Data(String md5Data) {
            this.mMd5Data = md5Data;
        }

        public void setType(int mType) {
            this.mType = mType;
        }

        public boolean isSavedToLocal() {
            return isSavedToLocal;
        }

        public void setSavedToLocal(boolean savedToLocal) {
            isSavedToLocal = savedToLocal;
        }

        public void setmOriginalData(String mOriginalData) {
            this.mOriginalData = mOriginalData;
        }

        /**
         * Returns false when there is no md5 form or it equals mData. Otherwise it strips a
         * dialing prefix from the space-free original to find the international prefix, and
         * returns true when there is none or when prefix plus mData has the same digits as the
         * original. A null mOriginalData yields no prefix, so the result is true.
         */
        public boolean hasParsed() {
            if (mMd5Data == null || "".equals(mMd5Data)) {
                return false;
            }
            if (mMd5Data.equals(mData)) {

                return false;
            }
            String internationalPrefix = null;
            String md5Num = null;
            if (mOriginalData != null) {
                // md5Num and inCountryNum both start as the space-free original; only inCountryNum
                // gets stripped, so comparing them later shows whether any prefix was removed.
                String originalNum = mOriginalData.replaceAll(" ", "");
                String inCountryNum = originalNum;
                if (inCountryNum != null) {
                    md5Num = inCountryNum.replaceAll(" ", "");
                    inCountryNum = inCountryNum.replaceAll(" ", "");
                    // Country codes 7, 992 and 993 skip all stripping, so the original stays whole
                    // and the method returns true after the md5 checks.
                    short nowCountryCode = AppInfoUtil.getCurrentCountryCode();
                    // a matched country-specific dialing prefix skips the generic "000"/"00" stripping
                    stripPrefix:
                    if (nowCountryCode != 992 && nowCountryCode != 993 && nowCountryCode != 7) {
                        // Example with country code 1: "011 44 20 1234" becomes "01144201234", the
                        // "011" is cut to leave "44201234", and "011" is later found as the
                        // prefix.
                        if (nowCountryCode == 1) {
                            if (inCountryNum.startsWith("011")) {
                                inCountryNum = inCountryNum.substring(3);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 61) {
                            if (inCountryNum.startsWith("0011")) {
                                inCountryNum = inCountryNum.substring(4);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 375) {
                            if (inCountryNum.startsWith("810")) {
                                inCountryNum = inCountryNum.substring(3);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 55) {
                            // Every prefix in this list is four characters, so the fixed
                            // substring(4) removes each one whole.
                            String[] brPrefixs = {"0014", "0015", "0021", "0023", "0031"};
                            for (String temp : brPrefixs) {
                                if (inCountryNum.startsWith(temp)) {
                                    inCountryNum = inCountryNum.substring(4);
                                    break stripPrefix;
                                }
                            }
                        } else if (nowCountryCode == 855) {
                            String[] khInCountryPerfixs = {"001", "007", "008"};
                            for (String temp : khInCountryPerfixs) {
                                if (inCountryNum.startsWith(temp)) {
                                    inCountryNum = inCountryNum.substring(3);
                                    break stripPrefix;
                                }
                            }
                        } else if (nowCountryCode == 56) {
                            String[] khInCountryPerfixs = {"1230", "1200", "1220", "1810", "1690", "1710"};
                            for (String temp : khInCountryPerfixs) {
                                if (inCountryNum.startsWith(temp)) {
                                    inCountryNum = inCountryNum.substring(4);
                                    break stripPrefix;
                                }
                            }
                        } else if (nowCountryCode == 57) {
                            // Prefixes here differ in length, so temp.length() decides how much is
                            // cut; the first match in array order wins.
                            String[] khInCountryPerfixs = {"005", "007", "009", "00414", "00468", "00456", "00444"};
                            for (String temp : khInCountryPerfixs) {
                                if (inCountryNum.startsWith(temp)) {
                                    inCountryNum = inCountryNum.substring(temp.length());
                                    break stripPrefix;
                                }
                            }
                        } else if (nowCountryCode == 53) {
                            if (inCountryNum.startsWith("119")) {
                                inCountryNum = inCountryNum.substring(3);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 358) {
                            // "00" is listed first, so any number starting with it loses two
                            // characters here and the generic step is skipped.
                            String[] fiInCountryPrefixs = {"00", "990", "994", "999"};
                            for (String temp : fiInCountryPrefixs) {
                                if (inCountryNum.startsWith(temp)) {
                                    inCountryNum = inCountryNum.substring(temp.length());
                                    break stripPrefix;
                                }
                            }
                        } else if (nowCountryCode == 592 || nowCountryCode == 852) {
                            if (inCountryNum.startsWith("001")) {
                                inCountryNum = inCountryNum.substring(3);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 62) {
                            String[] idInCountryPrefixs = {"001", "008", "007", "009", "01017","01016","01000","01089","01012","01010","01068","01017","01033"};
                            for (String temp : idInCountryPrefixs) {
                                if (inCountryNum.startsWith(temp)) {
                                    inCountryNum = inCountryNum.substring(temp.length());
                                    break stripPrefix;
                                }
                            }
                        } else if (nowCountryCode == 972) {
                            String[] ilInCountryPrefixs = {"00", "012", "013", "014", "018"};
                            for (String temp : ilInCountryPrefixs) {
                                if (inCountryNum.startsWith(temp)) {
                                    inCountryNum = inCountryNum.substring(temp.length());
                                    break stripPrefix;
                                }
                            }
                        } else if (nowCountryCode == 81) {
                            if (inCountryNum.startsWith("010")) {
                                inCountryNum = inCountryNum.substring(3);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 254) {
                            // "000" is cut here rather than by the generic step below; the result
                            // is the same three characters removed.
                            String[] keInCountryPrefixs = {"000", "006", "007"};
                            for (String temp : keInCountryPrefixs) {
                                if (inCountryNum.startsWith(temp)) {
                                    inCountryNum = inCountryNum.substring(temp.length());
                                    break stripPrefix;
                                }
                            }
                        } else if (nowCountryCode == 692 || nowCountryCode == 691) {
                            if (inCountryNum.startsWith("011")) {
                                inCountryNum = inCountryNum.substring(3);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 976) {
                            if (inCountryNum.startsWith("001")) {
                                inCountryNum = inCountryNum.substring(3);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 234) {
                            if (inCountryNum.startsWith("009")) {
                                inCountryNum = inCountryNum.substring(3);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 850) {
                            if (inCountryNum.startsWith("99")) {
                                inCountryNum = inCountryNum.substring(2);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 680) {
                            if (inCountryNum.startsWith("011")) {
                                inCountryNum = inCountryNum.substring(3);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 685) {
                            // A single leading "0" is cut, so the generic "00"/"000" stripping
                            // never applies for this country.
                            if (inCountryNum.startsWith("0")) {
                                inCountryNum = inCountryNum.substring(1);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 65) {
                            String[] sgInCountryPrefixs = {"001", "008"};
                            for (String temp : sgInCountryPrefixs) {
                                if (inCountryNum.startsWith(temp)) {
                                    inCountryNum = inCountryNum.substring(temp.length());
                                    break stripPrefix;
                                }
                            }
                        } else if (nowCountryCode == 82) {
                            String[] krInCountryPrefixs = {"001", "002"};
                            for (String temp : krInCountryPrefixs) {
                                if (inCountryNum.startsWith(temp)) {
                                    inCountryNum = inCountryNum.substring(temp.length());
                                    break stripPrefix;
                                }
                            }
                        } else if (nowCountryCode == 886) {
                            if (inCountryNum.startsWith("002")) {
                                inCountryNum = inCountryNum.substring(3);
                                break stripPrefix;
                            }
                        } else if (nowCountryCode == 66) {
                            if (inCountryNum.startsWith("001")) {
                                inCountryNum = inCountryNum.substring(3);
                                break stripPrefix;
                            }
                        }
                        // Fallback when no country-specific prefix matched: "000" is tried before
                        // "00" so a triple-zero prefix is removed whole; e.g. "0049301234" becomes
                        // "49301234".
                        if (inCountryNum.startsWith("000")) {
                            inCountryNum = inCountryNum.substring(3);
                        }  else if (inCountryNum.startsWith("00")) {
                            inCountryNum = inCountryNum.substring(2);
                        }
                    }
                    // An empty original, or one from which nothing was stripped, resets to the
                    // full original so no prefix is derived below.
                    if (md5Num == null || md5Num.isEmpty()) {
                        inCountryNum = null;
                    } else if (md5Num.equals(inCountryNum)) {
                        inCountryNum = null;
                    }
                    if (inCountryNum == null) {
                        inCountryNum = originalNum;
                    }
                    // The prefix is the text before the first occurrence of the remaining digits;
                    // if stripping consumed the whole number, the entire original becomes the
                    // prefix.
                    if (!inCountryNum.isEmpty()) {
                        if (originalNum.length() > inCountryNum.length()) {
                            internationalPrefix = originalNum.substring(0, originalNum.indexOf(inCountryNum));
                        }
                    } else {
                        internationalPrefix = originalNum;
                    }
                }

            }
            // No prefix means the parsed value needs no check against the original.
            if (internationalPrefix == null || "".equals(internationalPrefix)) {
                return true;
            }
            TZLog.d("PhoneNumberParser", " phone number original data "
                    + mOriginalData + " parsed data = " + mData + " detect interntail prefix");

            // Both sides drop every non-digit character, so spaces, '+' and dashes don't affect
            // the match; e.g. prefix "011" plus mData "+44201234" gives "01144201234", equal to
            // the original digits, so the entry counts as parsed.
            String originDataString = mOriginalData.replaceAll("[^\\d]*", "");
            String parsedString =  internationalPrefix + mData;
            parsedString = parsedString.replaceAll("[^\\d]*", "");

            if (!parsedString.equals(originDataString)) {
                TZLog.d("PhoneNumberParser", " the phone number should correct");
                return false;
            }

            return true;
        }

    }

	/**
	 * Overwrites this object's ids, name, number, counters, photo and highlight fields from the
	 * given model. Lists, dataType, nickName, presenceStatus, contactShowNumString, localPhoto,
	 * queryState and the remaining fields keep their current values. The photo array is shared by
	 * reference, and a null argument throws NullPointerException.
	 */
	public void copy(ContactListItemModel contactlistItem) {
		callCount = contactlistItem.callCount;
		contactId = contactlistItem.contactId;
		contactNameString = contactlistItem.contactNameString;
		contactNumString = contactlistItem.contactNumString;
		elraniaId = contactlistItem.elraniaId;
		fbPhoto = contactlistItem.fbPhoto;
		flag = contactlistItem.flag;
		userId = contactlistItem.userId;
		needShowNum = contactlistItem.needShowNum;
		socialID = contactlistItem.socialID;
		photo = contactlistItem.photo;
		photoUrl = contactlistItem.photoUrl;
		msgCount = contactlistItem.msgCount;
		loginTime = contactlistItem.loginTime;
		hilightType = contactlistItem.hilightType;
	}

	/**
	 * Two models are equal when userId and contactId both match; names, numbers and all other
	 * fields are ignored. A null argument returns false, and so does a non-model one, because the
	 * ClassCastException from the cast is caught.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			ContactListItemModel tmpContactListItemModel = (ContactListItemModel) o;
			if (tmpContactListItemModel == null) {
				return false;
			}
			if (this.getUserId() == tmpContactListItemModel.getUserId()
					&& this.contactId == tmpContactListItemModel.getContactId()) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Folds each long to an int by XOR of its high and low halves and combines them as 31 *
	 * userPart + contactPart, matching equals; e.g. userId 1 and contactId 5 give 36.
	 */
	@Override
	public int hashCode() {
		long uid = this.getUserId();
		return 31 * (int) (uid ^ (uid >>> 32)) + (int) (contactId ^ (contactId >>> 32));
	}

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/**
	 * Returns a new list with phone entries first, then emails; it is never null and is empty when
	 * both lists are null or empty. The entry objects are shared with this model.
	 */
	public ArrayList<ContactDataEntry> getAllContactDataEntryList() {
		ArrayList<ContactDataEntry> arrayList = new ArrayList<ContactDataEntry>();
		if (this.getPhoneNumberArray() != null && this.getPhoneNumberArray().size() > 0) {
			arrayList.addAll(this.getPhoneNumberArray());
		}
		if (this.getEmailArray() != null && this.getEmailArray().size() > 0) {
			arrayList.addAll(this.getEmailArray());
		}
		return arrayList;
	}

	public int getCallCount() {
		return callCount;
	}

    public long getContactId() {
        return contactId;
    }

	public String getContactName() {
		return contactNameString;
	}

    /**
     * Picks the first non-empty value of nickName, contactName and contactNum, else "", so it
     * never returns null.
     */
    public String getContactNameForUI() {
        String contactName = "";
        if (nickName != null && nickName.length() > 0) {
            contactName = nickName;
            return contactName;
        }

        if (contactNameString != null && !contactNameString.isEmpty()) {
            contactName = contactNameString;
        } else {
            if (contactNumString != null && !contactNumString.isEmpty()) {
                contactName = contactNumString;
            }
        }
        return contactName;
    }

    /**
     * Same fallback as getContactNameForUI, but nickName is ignored.
     */
    public String getContactNameRaw() {
        String contactName = "";
        if (contactNameString != null && !contactNameString.isEmpty()) {
            contactName = contactNameString;
        } else {
            if (contactNumString != null && !contactNumString.isEmpty()) {
                contactName = contactNumString;
            }
        }
        return contactName;
    }

	public String getContactNum() {
		return contactNumString;
	}

    /**
     * Only a non-empty stored value that doesn't start with "(" is processed. For dataType 1 it is
     * replaced by a form rebuilt from contactNum and cached, then returned combined with "(" and
     * ")". Any other stored value, including null, empty or one already starting with "(", is
     * returned as is.
     */
    public String getContactShowNumString() {

        if (this.contactShowNumString != null && !this.contactShowNumString.isEmpty() && !this.contactShowNumString.startsWith("(")) {
            if (dataType == 1) {
                String tempString = contactNumString;
                List<PackageInfo> packageInfoList = KeyboardUtils.packageInfoList;
                if (tempString == null || "".equals(tempString)) {
                    tempString = "";
                } else if (AppInfoUtil.getCurrentCountryCode() != 1 || tempString.length() < 4 || tempString.length() > 6) {
                    // A 5 to 7 character number starting with "1" loses that leading digit, e.g.
                    // "12345" shows as "2345".
                    if (tempString.length() >= 5 && tempString.length() <= 7 && tempString.startsWith("1")) {
                        tempString = tempString.substring(1);
                    }else if(tempString.length() >= 7) {
                        if ("99999999999".equals(tempString)) {
                            tempString = BaseApplication.instance.getString(R.string.unknown_phone_number);
                        }else if (!"".equals(tempString)) {
                            // When no country code is found for the number (null or empty result),
                            // it is shown unformatted.
                            String areaCodeTmp = KeyboardUtils.getCountryCodeFromNumber(tempString);
                            if (areaCodeTmp != null && !areaCodeTmp.isEmpty()) {
                                String preix = "";
                                // A "+code " prefix is added only when the number's country
                                // differs from the current one.
                                if (AppInfoUtil.getCurrentCountryCode() != Short.parseShort(areaCodeTmp)) {
                                    preix = "+" + areaCodeTmp + " ";
                                }

                                // Numbers with code "1" and at least 11 characters become "(650)
                                // 555-1234" from "16505551234", with "+1 " in front when the
                                // current country isn't 1; shorter ones stay as they are.
                                if (areaCodeTmp.equals("1")) {
                                    if (tempString.length() >= 11) {
                                        tempString = CursorMapper.concat(preix, "(")
                                                .append(tempString.substring(1,4))
                                                .append(") ")
                                                .append(tempString.substring(4,7))
                                                .append("-")
                                                .append(tempString.substring(7)).toString();
                                    }
                                } else {
                                    // Other countries drop the code digits, e.g. "447911123456"
                                    // with current country 1 gives "+44 7911123456".
                                    tempString = StringUtils.newBuilder(preix).append(tempString.substring(areaCodeTmp.length())).toString();
                                }
                            }

                        }
                    }
                }

                this.contactShowNumString = tempString;
            }
            return CursorMapper.appendBoth(StringUtils.newBuilder("("), this.contactShowNumString, ")");
        }
        return this.contactShowNumString;
    }

	public int getDataDesc() {
		return dataDesc;
	}

	/**
	 * Searches phone entries, then emails, and returns the first entry whose md5 form equals
	 * md5Data, or null. md5Data must not be null because equals is called on it.
	 */
	public ContactDataEntry getDataEntryByMd5(String md5Data) {

		if (this.getPhoneNumberArray() != null && this.getPhoneNumberArray().size() > 0) {
			for (ContactDataEntry tmpEntry : this.getPhoneNumberArray()) {
				if (md5Data.equals(tmpEntry.getMd5Data())) {
					return tmpEntry;
				}
			}
		}
		if (this.getEmailArray() != null && this.getEmailArray().size() > 0) {
			for (ContactDataEntry tmpEntry : this.getEmailArray()) {
				if (md5Data.equals(tmpEntry.getMd5Data())) {
					return tmpEntry;
				}
			}
		}
		return null;
	}
	
	public int getDataType() {
		return dataType;
	}

    public long getElraniaId() {
        return elraniaId;
    }

	/**
	 * The elrania-id and "unknown" fallbacks, and the "me" override, apply only when no nickname,
	 * name or number is available.
	 */
	public String getDisplayName() {

		String displayName = this.getContactNameForUI();
		// getContactNameForUI never returns null, so only an empty name reaches the fallbacks.
		if (displayName == null || "".equals(displayName)) {
			if (this.getElraniaId() != 0) {
				displayName = BaseApplication.instance.getResources().getString(R.string.elrania_id) + this.getElraniaId();
			} else {
				displayName = BaseApplication.instance.getResources().getString(R.string.unknown);
			}
			//if this is me , change an displayName
			if (this.userId != 0 && userId == Long.valueOf(UserSessionState.SessionHolder.instance.userId)) {
				displayName = BaseApplication.instance.getString(R.string.me);
			}
		}
		return displayName;
	}

	public ArrayList<ContactDataEntry> getEmailArray() {
		return emailArray;
	}

	public String getFbPhoto() {
		return fbPhoto;
	}

	public int getFlag() {
		return flag;
	}

	public me.syvovik.app.im.entity.HilightType getHilightType() {
		return hilightType;
	}

	public byte[] getLocalPhoto() {
		return localPhoto;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public int getMsgCount() {
		return msgCount;
	}

    public String getNickName() {
        return nickName;
    }

	public int getPhoneCount() {
		return phoneCount;
	}

	public ArrayList<ContactDataEntry> getPhoneNumberArray() {
		return phoneNumberArray;
	}

	public byte[] getPhoto() {
		return photo;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

    public String getPingyinName() {
        return pingyinName;
    }

    public int getPresenceStatus() {
		return presenceStatus;
	}

    public int getQueryState() {
        return queryState;
    }

	public long getSocialID() {
		return socialID;
	}

	public long getUserId() {
		return userId;
	}

	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * dataType 1 counts as having a number even when phoneNumberArray is null or empty.
	 */
	public boolean hasPhoneNumber() {
		if (dataType == 1) {
			return true;
		}
		if (this.phoneNumberArray == null || this.phoneNumberArray.size() <= 0) {
			return false;
		}
		return true;
	}

	public boolean isNeedShowNum() {
		return needShowNum;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public void setCallCount(int callCount) {
		this.callCount = callCount;
	}

	public void setContactId(long contactId) {
		this.contactId = contactId;
	}

	public void setContactName(String contactName) {
		this.contactNameString = contactName;
	}

	public void setContactNum(String contactNum) {
		this.contactNumString = contactNum;
	}

    public void setContactShowNumString(String contactShowNumString) { this.contactShowNumString = contactShowNumString; }

	public void setDataDesc(int dataDesc) {
		this.dataDesc = dataDesc;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setElraniaId(long elraniaId) {
		this.elraniaId = elraniaId;
	}

	public void setEmailArray(ArrayList<ContactDataEntry> emailArray) {
		this.emailArray = emailArray;
	}

	public void setFbPhoto(String fbPhoto) {
		this.fbPhoto = fbPhoto;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setHilightType(me.syvovik.app.im.entity.HilightType hilightType) {
		this.hilightType = hilightType;
	}

	public void setLocalPhoto(byte[] localPhoto) {
		this.localPhoto = localPhoto;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public void setNeedShowNum(boolean needShowNum) {
		this.needShowNum = needShowNum;
	}

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

	public void setPhoneCount(int phoneCount) {
		this.phoneCount = phoneCount;
	}

	public void setPhoneNumberArray(ArrayList<ContactDataEntry> phoneNumberArray) {
		this.phoneNumberArray = phoneNumberArray;
	}

	public void setPhoto(byte[] photo) {
		this.photo = photo;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

    public void setPingyinName(String pingyinName) {
        this.pingyinName = pingyinName;
    }

    public void setPresenceStatus(int presenceStatus) {
		this.presenceStatus = presenceStatus;
	}

    public void setQueryState(int queryState) {
        this.queryState = queryState;
    }

	public void setSocialID(long socialID) {
		this.socialID = socialID;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	@Override
	public String toString() {
		return String.format("contactId(%d) contactName(%s) contactNum(%s) userId(%d) elraniaId(%d) socialId(%d) dataType(%d)", contactId, contactNameString, contactNumString, userId, elraniaId, socialID, dataType);
	}
    
    /**
     * Builds a new model from most of this one's fields. The two lists are cloned into new
     * ArrayLists holding the same entry objects, and the photo byte arrays are shared. callCount,
     * nickName, versionCode, additionalInfo, elraniaName, isSelected and oldPosition are not
     * carried over and keep their defaults. The return type is Object, so callers cast it.
     */
    public Object copy() {
    	ContactListItemModel ret = new ContactListItemModel();
    	ret.setUserId(this.userId);
    	ret.setDataType(this.dataType);
    	ret.setElraniaId(this.elraniaId);
    	ret.setContactId(this.contactId);
    	ret.setContactName(this.contactNameString);
    	ret.setContactNum(this.contactNumString);
        ret.setContactShowNumString(this.contactShowNumString);
    	ret.setFbPhoto(this.fbPhoto);
    	ret.setFlag(this.flag);
    	ret.setLocalPhoto(this.localPhoto);
    	ret.setLoginTime(this.loginTime);
    	ret.setMsgCount(this.msgCount);
    	ret.setPhoneCount(this.phoneCount);
    	ret.setNeedShowNum(this.needShowNum);
    	ret.setPhoto(this.photo);
    	ret.setPhotoUrl(this.photoUrl);
    	ret.setPresenceStatus(this.presenceStatus);
    	ret.setSocialID(this.socialID);
    	if (phoneNumberArray == null) {
    		ret.setPhoneNumberArray(null);
    	} else {
    		ArrayList<ContactDataEntry> tmpPhoneNumberArrayList = (ArrayList<ContactListItemModel.ContactDataEntry>) this.phoneNumberArray.clone();
    		ret.setPhoneNumberArray(tmpPhoneNumberArrayList);
    	}
    	if (emailArray == null) {
    		ret.setEmailArray(null);
    	} else {
    		ArrayList<ContactDataEntry> tmpEmailArrayList = (ArrayList<ContactListItemModel.ContactDataEntry>) this.emailArray.clone();
    		ret.setEmailArray(tmpEmailArrayList);
    	}
		ret.setDataDesc(this.dataDesc);
		ret.setHilightType(this.hilightType);
        ret.setQueryState(this.queryState);
        ret.setPingyinName(this.pingyinName);
    	return ret;
    }
}
