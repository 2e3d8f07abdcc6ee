package elements;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Exposes the controller's t() flows under a fixed identifier.
 */
public final class CardElementDelegate implements kq.z_2 {
   private final Context context;
   private final kq.c0_2 identifier;
   private final y_2 controller;

   /**
    * initialValues and viewOnlyFields are not stored. Only context, identifier and controller are
    * kept.
    */
   public CardElementDelegate(Context context, Map<kq.c0_2, String> initialValues, Set<kq.c0_2> viewOnlyFields, kq.c0_2 identifier, y_2 controller) {
      vv.t_2.i(context, "context");
      vv.t_2.i(initialValues, "initialValues");
      vv.t_2.i(viewOnlyFields, "viewOnlyFields");
      vv.t_2.i(identifier, "identifier");
      vv.t_2.i(controller, "controller");
      this.context = context;
      this.identifier = identifier;
      this.controller = controller;
   }

   // Builds a default controller when bit 0x10 of the defaults mask is set.
   public CardElementDelegate(Context context, Map initialValues, Set viewOnlyFields, kq.c0_2 identifier, y_2 controller, int defaultsMask, vv.k_2 marker) {
      // 16 is bit 4, the fifth parameter. When it is set, the controller argument is ignored and a
      // new one is built from context, initialValues and viewOnlyFields. marker is never read.
      this(context, initialValues, viewOnlyFields, identifier, (defaultsMask & 16) != 0 ? new y_2(context, initialValues, viewOnlyFields) : controller);
   }

   @Override
   public kq.c0_2 a() {
      return this.identifier;
   }

   @Override
   public kw.f_2<List<iv.t_2<kq.c0_2, nq.a_2>>> b() {
      return this.getController().t().b();
   }

   @Override
   public kw.f_2<List<kq.c0_2>> c() {
      return this.getController().t().c();
   }

   public y_2 getController() {
      return this.controller;
   }
}
