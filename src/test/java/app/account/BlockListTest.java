package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.media2.NumberHelper;

import kotlin.Pair;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The block list of the business number (job 36 and the contact/chat block switches): a number is
// matched whatever its format, and unblocking takes it out at
// the server.
@RunWith(RobolectricTestRunner.class)
public class BlockListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aBlockedNumberMatchesInAnyFormatAndIsUnblocked() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        Pair<Boolean, String> first = SignedInUser.await(c -> AccountService.INSTANCE.updatePhone("4155550188", true, c));
        assertTrue(first.getSecond(), first.getFirst());
        assertEquals(1, filterSets(user).size());
        NumberHelper.numberCache.clear();   // read back from the server
        assertTrue(SignedInUser.<Boolean>await(c -> AccountService.INSTANCE.isNumberBlocked("(415) 555-0188", c)));
        assertFalse(SignedInUser.<Boolean>await(c -> AccountService.INSTANCE.isNumberBlocked("4155550189", c)));

        Pair<Boolean, String> unblock = SignedInUser.await(c -> AccountService.INSTANCE.updatePhone("14155550188", false, c));
        assertTrue(unblock.getFirst());
        assertTrue(filterSets(user).get(1).contains("\"blockNumberList\":[]"));
        NumberHelper.numberCache.clear();
        assertFalse(SignedInUser.<Boolean>await(c -> AccountService.INSTANCE.isNumberBlocked("4155550188", c)));
    }

    private static List<String> filterSets(SignedInUser user) {
        List<String> out = new java.util.ArrayList<>();
        for (String line : user.server.logLines()) {
            if (line.contains(" /bussiness/filter/set ") && line.contains("phoneNum=" + user.businessNumber)) out.add(line);
        }
        return out;
    }
}
