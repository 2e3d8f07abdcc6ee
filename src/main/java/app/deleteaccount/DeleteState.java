/*
 * Steps of the deletion screen that DeleteAccountViewModel publishes; entries gives Kotlin-style
 * access to all five constants.
 */
package app.deleteaccount;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeleteState {
   ACTIVE,
   WAITING_TO_DELETE,
   DELETED_SENT,
   ERROR_DELETE,
   REVOKE;

   private static final EnumEntries<DeleteState> entries = EnumEntriesKt.enumEntries(values());
}
