/*
 * Derives a single index letter from a string, such as for grouping names alphabetically. The
 * first character is kept if it is outside the common CJK range; otherwise it is converted through
 * pinyin4j to toneless uppercase pinyin. Anything that doesn't end up as A to Z becomes "#".
 */
package app.util3;

import java.util.Locale;

import me.syvovik.app.im.tracker.DTTracker;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音工具类
 *
 */
public final class PinyinUtil {
    private static final String DEFAULT_FIRST_NAME_ALPHA = "#";

    /**
     * 获得首字母
     * @param companyName 汉字字符串
     * @return 首字母
     */
    public static String getFirstLetter(String companyName) {
        if (companyName == null || "".equals(companyName)) {
            return DEFAULT_FIRST_NAME_ALPHA;
        }
        char[] hanyuPinyinStringArray = companyName.toCharArray();
        char pinyinFirstChar = 0;

        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        if (hanyuPinyinStringArray != null && hanyuPinyinStringArray.length > 0) {
            // Only the basic CJK block 4E00 to 9FA5 goes through pinyin conversion; Latin letters,
            // digits and other scripts are taken as they are.
            if (!Character.toString(hanyuPinyinStringArray[0]).matches("[\\u4E00-\\u9FA5]+")) {
                pinyinFirstChar = hanyuPinyinStringArray[0];
            } else {
                try {
                    // For a character with several readings, the first reading returned decides
                    // the letter, e.g. 张 gives ZHANG and so Z.
                    String[] hanyuPinyinArray = PinyinHelper.toHanyuPinyinStringArray(hanyuPinyinStringArray[0], defaultFormat);
                    if (hanyuPinyinArray != null) {
                        pinyinFirstChar = hanyuPinyinArray[0].charAt(0);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (ExceptionInInitializerError e) {
                    e.printStackTrace();
                    DTTracker.getInstance().sendException(
                            "PingYinUtil.converterToFirstSpell...PinyinHelper.toHanyuPinyinStringArray...ExceptionInInitializerError", false);
                }

            }
        }
        String result = pinyinFirstChar != 0 ? String.valueOf(pinyinFirstChar) : DEFAULT_FIRST_NAME_ALPHA;
        result = result.substring(0, 1).toUpperCase(Locale.US);
        if (!result.matches("[A-Z]")) {
            result = DEFAULT_FIRST_NAME_ALPHA;
        }
        return result;
    }
}
