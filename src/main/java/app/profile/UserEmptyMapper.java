package app.profile;

import dk.privifen.mobile.model.User;

import app.reactive.y_2;

import uv.l_2;
import vv.u_2;

/**
 * Maps any user to a new Object, so the address save reports completion without the user.
 */
final class UserEmptyMapper extends u_2<y_2<? extends Object>> implements l_2<User, y_2<? extends Object>> {
    public static final UserEmptyMapper INSTANCE = new UserEmptyMapper();

    UserEmptyMapper() {
        super(1);
    }

    @Override
    public y_2<? extends Object> invoke(User user) {
        // The user argument is never read.
        return hu.u_2.l(new Object());
    }
}
