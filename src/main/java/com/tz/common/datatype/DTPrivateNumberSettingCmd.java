/*
 * Request holding the settings for one private phone number. These are a forwarding number with
 * its country and destination codes, a display name, four on/off flags, auto-SMS reply, voicemail,
 * greeting and renewal choices. Every field except filterSetting is public, so it can be filled
 * directly or through the setters. filterSetting can be written only through its setter.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTPrivateNumberSettingCmd extends DTRestCallBase{
    
    public String forwardNumber;
    
    public String phoneNumber;
    
    public String displayName;
    
    /**
     * <Support Call forward>
     */
    public boolean callForwardFlag;

    /**
     * <Silent>
     */
    public boolean silentFlag;

    /**
     * <Primary Number>
     */
    public boolean primaryFlag;
    
    /**
     * <Suspend>
     */
    public boolean suspendFlag;

    /**
     * Private and written only by setFilterSetting. No getter exists in this class, so only code
     * with field access can read it.
     */
    private String filterSetting;
    
    public String autoSMSContent;
    
    /**
     * Kept as an int, unlike the boolean flag fields above. The values it accepts are not defined
     * in this class.
     */
    public int autoSMSReply;
    
    public int useVoicemail;
    
    public String voicemailId;
    
    public int defaultGreetings;
    
    public int autoRenew;
    
    /**
     * Describes forwardNumber together with forwardDestCode. Both stay 0 until set.
     */
    public int forwardCountryCode;
    
    public int forwardDestCode;

    
    /**
     * Each setter stores its argument as given, with no validation or null check.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }


    public void setCallForwardFlag(boolean callForwardFlag) {
        this.callForwardFlag = callForwardFlag;
    }


    public void setSilentFlag(boolean silentFlag) {
        this.silentFlag = silentFlag;
    }


    public void setPrimaryFlag(boolean primaryFlag) {
        this.primaryFlag = primaryFlag;
    }


    public void setForwardNumber(String forwardNumber) {
        this.forwardNumber = forwardNumber;
    }


    public void setFilterSetting(String filterSetting) {
        this.filterSetting = filterSetting;
    }


    public void setAutoSMSReply(int autoSMSReply) {
        this.autoSMSReply = autoSMSReply;
    }


    public void setAutoSMSContent(String autoSMSContent) {
        this.autoSMSContent = autoSMSContent;
    }


    public void setUseVoicemail(int useVoicemail) {
        this.useVoicemail = useVoicemail;
    }


    public void setVoicemailId(String voicemailId) {
        this.voicemailId = voicemailId;
    }


    public void setDefaultGreetings(int defaultGreetings) {
        this.defaultGreetings = defaultGreetings;
    }
    
    public void setSuspendFlag(boolean suspendFlag){
        this.suspendFlag = suspendFlag;
    }


    public void setForwardCountryCode(int forwardCountryCode){
        this.forwardCountryCode = forwardCountryCode;
    }


    public void setForwardDestCode(int forwardDestCode){
        this.forwardDestCode = forwardDestCode;
    }
}
