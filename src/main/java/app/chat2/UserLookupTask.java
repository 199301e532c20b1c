/*
 * Looks up one user by id under the helper's zygote user and posts it, wrapped as a ChatUser, to
 * the callback on the main thread.
 */
package app.chat2;

import app.chat.UserCallback;
import app.chat.ui.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.tz.android.easychat.db.ChatDB;
import com.tz.android.easychat.db.TChatUser;
import com.tz.android.easychat.module.ChatUser;

public final class UserLookupTask implements Runnable {
	public final ChatDbHelper owner;
	public final long userId;
	public final ObjectRef tag;
	public final ResultCallback callback;

	@Override
	public final void run() {
		ChatDbHelper owner = this.owner;
		long userId = this.userId;
		ObjectRef tag = this.tag;
		ResultCallback callback = this.callback;
		Intrinsics.checkNotNullParameter(owner, "this$0");
		Intrinsics.checkNotNullParameter(tag, "$tag");

		ObjectRef result = new ObjectRef<>();
		ChatDB chatDb = owner.chatDb;
		Intrinsics.checkNotNull(chatDb);
		// Fails first with a NullPointerException if owner.chatDb is null.
		TChatUser user = chatDb.getCuDao().qryUserByZygoteAndId(owner.getZygoteUserId(), userId);
		// A missing user leaves result.element null and is not logged, yet the callback still runs
		// through MessageResultNotifier type 2.
		if (user != null) {
			CommonUtils.logInfo((String) tag.element, "find " + user);
			result.element = new ChatUser(user);
		}
		CommonUtils.runOnMainThread(new MessageResultNotifier(callback, result, 2));
	}

	public UserLookupTask(ChatDbHelper owner, long userId, ObjectRef tag, UserCallback callback) {
		this.owner = owner;
		this.userId = userId;
		this.tag = tag;
		this.callback = callback;
	}
}
