/*
 * Captures two a_2 sources, the attendance settings, a Context and a Compose State. On each a()
 * call it passes all of them to AttendanceScreen.handleGrantedState and returns that call's
 * result.
 */
package attendance;

import androidx.compose.runtime.State;

import S2.a_2;

import android.content.Context;

public final class AttendanceSupplier implements a_2 {
   public final a_2 primarySource;
   public final AttendanceSettings settings;
   public final a_2 secondarySource;
   public final Context context;
   public final State store;

   public AttendanceSupplier(a_2 primarySource, AttendanceSettings settings, a_2 secondarySource, Context context, State store) {
      this.primarySource = primarySource;
      this.settings = settings;
      this.secondarySource = secondarySource;
      this.context = context;
      this.store = store;
   }

   /**
    * Nothing is cached, so each call runs handleGrantedState again with the values captured at
    * construction.
    */
   @Override
   public final Object a() {
      return AttendanceScreen.handleGrantedState(this.primarySource, this.settings, this.secondarySource, this.context, this.store);
   }
}
