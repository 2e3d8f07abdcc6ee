/*
 * Stateless function that pulls the connected memberships list out of a memberships response; the
 * shared INSTANCE serves every caller.
 */
package app.profile;

import dk.privifen.common.model.rest.data.MembershipsResponseData;
import dk.privifen.common.model.rest.data.enclosed.ConnectedMembership;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MembershipsMapper extends Lambda<List<? extends ConnectedMembership>>
      implements Function1<MembershipsResponseData, List<? extends ConnectedMembership>> {
   public static final MembershipsMapper INSTANCE = new MembershipsMapper();

   MembershipsMapper() {
      super(1);
   }

   @Override
   public final List<ConnectedMembership> invoke(MembershipsResponseData it) {
      // A null response throws here instead of producing a null list.
      Intrinsics.checkNotNullParameter(it, "it");
      return it.getConnected();
   }
}
