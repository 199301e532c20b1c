package app.account;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.pstn.SecondPhone;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 36: the block list is applied to calls; a call from a blocked number does not ring the user,
// and the caller's call fails.
@RunWith(RobolectricTestRunner.class)
public class BlockedCallerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aCallFromABlockedNumberDoesNotRing() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        SecondPhone caller = SecondPhone.create(user.server);
        SignedInUser.await(c -> AccountService.INSTANCE.updatePhone(caller.businessNumber, true, c));
        caller.call(user.businessNumber);
        assertTrue(caller.await(514).get("errorCode").getAsInt() != 0);
    }
}
