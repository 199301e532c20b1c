/*
 * Looks up conversation ids under the helper's zygote user for a list of user ids and reports them
 * to the callback on the main thread. Ids are deduplicated and sorted, each user's conversation
 * ids are loaded, and a marking pass over those lists picks which ids remain. With onlyCommon, a
 * conversation is kept only when its sorted member ids equal the sorted user ids.
 */
package app.chat2;

import app.chat.ui.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.collections.CollectionsKt;

import com.tz.android.easychat.db.ChatDB;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConvMemberLookupTask implements Runnable {
	public final ChatDbHelper owner;
	public final boolean onlyCommon;
	public final List chatUserIds;
	public final ResultCallback callback;

	@Override
	public final void run() {
		ChatDbHelper owner = this.owner;
		boolean onlyCommon = this.onlyCommon;
		Iterable chatUserIds = this.chatUserIds;
		ResultCallback callback = this.callback;

		Intrinsics.checkNotNullParameter(owner, "this$0");
		Intrinsics.checkNotNullParameter(chatUserIds, "$chatUserIds0");
		// Used as an ordered set: keys keep first-seen order and repeats collapse, so [4, 2, 4]
		// leaves keys 4 and 2 before sorting.
		LinkedHashMap uniqueIds = new LinkedHashMap<>();
		for (Number number : (Iterable<Number>) chatUserIds) {
			long longValue = number.longValue();
			uniqueIds.put(longValue, longValue);
		}
		List sortedKeys = CollectionsKt.toList(uniqueIds.keySet());
		List sortedIds = CollectionsKt.sortedWith(sortedKeys, new LongComparator2<>());
		ObjectRef result = new ObjectRef<>();
		// Starts as an empty list and becomes null only when a user has no conversation; an empty
		// chatUserIds skips the loop and ends with an empty list.
		result.element = new ArrayList<>();
		HashMap conversationIdsByUser = new HashMap<>();
		Iterator userIdIt = sortedIds.iterator();
		while (userIdIt.hasNext()) {
			long longValue = ((Number) userIdIt.next()).longValue();
			ChatDB chatDb = owner.chatDb;
			Intrinsics.checkNotNull(chatDb);
			Collection collection = chatDb.getCcDao()
					.qryConversationIdsContainsUserIdByZygote(owner.getZygoteUserId(), longValue);
			// a user without any conversation means there is no shared conversation at all
			if ((collection != null && !collection.isEmpty() ? 0 : 1) != 0) {
				result.element = null;
				break;
			}
			conversationIdsByUser.put(longValue, collection);
		}
		if (result.element != null) {
			// Every id from every list is entered here with 0, meaning not yet seen in the current
			// pass.
			LinkedHashMap commonIds = new LinkedHashMap<>();
			Iterator convListIt = CollectionsKt.toList(conversationIdsByUser.values()).iterator();
			while (convListIt.hasNext()) {
				Iterator idIt = ((List) convListIt.next()).iterator();
				while (idIt.hasNext()) {
					commonIds.put(((Number) idIt.next()).longValue(), 0L);
				}
			}
			// keep only the conversation ids contained in every user's list
			Iterator convListIt2 = CollectionsKt.toList(conversationIdsByUser.values()).iterator();
			while (convListIt2.hasNext()) {
				Iterator idIt2 = ((List) convListIt2.next()).iterator();
				while (idIt2.hasNext()) {
					// put marks an id from this list with 1, and inserts it if it is absent.
					commonIds.put(((Number) idIt2.next()).longValue(), 1L);
				}
				// Entries still at 0 did not occur in this list and are dropped, then the loop
				// after resets the survivors to 0 for the next list.
				Iterator entryIt = commonIds.entrySet().iterator();
				while (entryIt.hasNext()) {
					if (((Number) ((Map.Entry) entryIt.next()).getValue()).longValue() == 0L) {
						entryIt.remove();
					}
				}
				for (Map.Entry entry : (Set<Map.Entry>) commonIds.entrySet()) {
					entry.setValue(0L);
				}
			}
			if (onlyCommon) {
				// keep only conversations whose members are exactly the given users
				for (Map.Entry entry : (Set<Map.Entry>) commonIds.entrySet()) {
					ChatDB chatDb = owner.chatDb;
					Intrinsics.checkNotNull(chatDb);
					Collection collection = chatDb.getCcDao()
							.qryConversationMemberIds(((Number) entry.getKey()).longValue());
					if ((collection != null && !collection.isEmpty() ? 0 : 1) == 0) {
						List memberIdList = CollectionsKt.sortedWith(collection, new LongComparator<>());
						// A size mismatch rules the conversation out at once; matching is by
						// position, so both lists must come out of their comparators in the same
						// order.
						if (memberIdList.size() == sortedIds.size()) {
							int size = memberIdList.size();
							int index = 0;
							// Members [3, 4] against ids [3, 4] reach the end and set allMatch to
							// 1, while [3, 5] stops at index 1 with 0; either way the loop ends at
							// break.
							while (true) {
								int allMatch;
								if (index < size) {
									if (((Number) memberIdList.get(index)).longValue() == ((Number) sortedIds.get(index)).longValue()) {
										index++;
										continue;
									}
									allMatch = 0;
								} else {
									allMatch = 1;
								}
								if (allMatch != 0) {
									Object resultList = result.element;
									Intrinsics.checkNotNull(resultList);
									((List) resultList).add(entry.getKey());
								}
								break;
							}
						}
					}
				}
			} else {
				Object resultList = result.element;
				Intrinsics.checkNotNull(resultList);
				((List) resultList).addAll(commonIds.keySet());
			}
			CommonUtils.runOnMainThread(new ConversationResultNotifier(callback, result, 1));
		} else {
			// result.element is null here, so the callback receives null through
			// ListResultNotifier type 0.
			CommonUtils.runOnMainThread(new ListResultNotifier(callback, result, 0));
		}
	}

	public ConvMemberLookupTask(ChatDbHelper owner, boolean onlyCommon, ArrayList chatUserIds, ResultCallback callback) {
		this.owner = owner;
		this.onlyCommon = onlyCommon;
		this.chatUserIds = chatUserIds;
		this.callback = callback;
	}
}
