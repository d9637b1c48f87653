package stubs;

import android.content.Context;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.zzay;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.internal.zzu;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.internal.cast.zzbf;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a cast device, for tests under Robolectric: the Cast framework loads its engine
 * from Google Play services, which can't be had here. A test that lists these shadows in its
 * {@code @Config(shadows = ...)} gets the framework's shared cast context with a session connected
 * to one device (the context's cast state is CONNECTED, its session manager's current session is
 * that session, which has no remote media client: nothing plays on it). The context and the
 * session manager keep the listeners that the app adds until it removes them; no session starts or
 * ends, so none is called. The framework's constructors are skipped (they load its engine).
 */
public final class CastDevice {
    private static CastContext context;
    private static SessionManager sessionManager;
    private static CastSession session;
    private static final List<CastStateListener> castStateListeners = new ArrayList<>();
    private static final List<SessionManagerListener<?>> sessionListeners = new ArrayList<>();

    private CastDevice() {
    }

    /** Makes an instance; the shadows skip the framework's constructor. */
    private static <T> T make(Class<T> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructors()[0];
            for (Constructor<?> declared : type.getDeclaredConstructors()) {
                if (declared.getParameterCount() > constructor.getParameterCount()) {
                    constructor = declared;
                }
            }
            constructor.setAccessible(true);
            return type.cast(constructor.newInstance(new Object[constructor.getParameterCount()]));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static CastContext connected() {
        if (context == null) {
            session = make(CastSession.class);
            sessionManager = make(SessionManager.class);
            context = make(CastContext.class);
        }
        return context;
    }

    @Implements(CastContext.class)
    public static class ShadowCastContext {
        @Implementation
        protected void __constructor__(Context context, CastOptions options, List<?> providers, zzbf router, zzn client) {
        }

        @Implementation
        protected static CastContext getSharedInstance() {
            return connected();
        }

        @Implementation
        protected static Task<CastContext> getSharedInstance(Context context, Executor executor) {
            return Tasks.forResult(connected());
        }

        @Implementation
        protected int getCastState() {
            return CastState.CONNECTED;
        }

        @Implementation
        protected SessionManager getSessionManager() {
            return sessionManager;
        }

        @Implementation
        protected void addCastStateListener(CastStateListener listener) {
            castStateListeners.add(listener);
        }

        @Implementation
        protected void removeCastStateListener(CastStateListener listener) {
            castStateListeners.remove(listener);
        }
    }

    @Implements(SessionManager.class)
    public static class ShadowSessionManager {
        @Implementation
        protected void __constructor__(zzay manager, Context context) {
        }

        @Implementation
        protected void addSessionManagerListener(SessionManagerListener<Session> listener) {
            sessionListeners.add(listener);
        }

        @Implementation
        protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
            sessionListeners.add(listener);
        }

        @Implementation
        protected void removeSessionManagerListener(SessionManagerListener<Session> listener) {
            sessionListeners.remove(listener);
        }

        @Implementation
        protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
            sessionListeners.remove(listener);
        }

        @Implementation
        protected CastSession getCurrentCastSession() {
            return session;
        }

        @Implementation
        protected Session getCurrentSession() {
            return session;
        }
    }

    @Implements(Session.class)
    public static class ShadowSession {
        @Implementation
        protected void __constructor__(Context context, String category, String sessionId) {
        }

        @Implementation
        protected boolean isConnected() {
            return true;
        }
    }

    @Implements(CastSession.class)
    public static class ShadowCastSession extends ShadowSession {
        @Implementation
        protected void __constructor__(Context context, String category, String sessionId, CastOptions options,
                zzbf router, zzu mediaClient) {
        }

        @Implementation
        protected RemoteMediaClient getRemoteMediaClient() {
            return null;
        }
    }
}
