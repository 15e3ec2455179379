// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served here). Answers from the real
// permission state (ContextCompat.checkSelfPermission). Permissions not yet granted are asked for
// with ActivityCompat.requestPermissions; the system dialog pauses the activity, and when the
// activity resumes after that pause the state is read again and emitted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;

public class RxPermissions {
    static final int REQUEST_CODE = 4711;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true once all the permissions are granted, false otherwise. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> results) {
                for (Permission permission : results) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }

    /** Emits one Permission per name, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new java.util.concurrent.Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.fromIterable(states(permissions));
                }
                return afterRequest(missing.toArray(new String[0]))
                        .flatMapIterable(new Function<Boolean, Iterable<Permission>>() {
                            @Override
                            public Iterable<Permission> apply(Boolean ignored) {
                                return states(permissions);
                            }
                        });
            }
        });
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private List<Permission> states(String[] permissions) {
        List<Permission> result = new ArrayList<>();
        for (String permission : permissions) {
            // Only the name and the granted flag are set, whereas the real Permission also reports
            // whether a rationale should be shown.
            result.add(new Permission(permission, isGranted(permission)));
        }
        return result;
    }

    /** Asks for the permissions and emits once the activity is back from the system dialog. */
    private Observable<Boolean> afterRequest(final String[] missing) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                final Application application = activity.getApplication();
                final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                    private boolean paused;

                    @Override
                    public void onActivityPaused(Activity a) {
                        if (a == activity) {
                            paused = true;
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                        if (a == activity && paused) {
                            application.unregisterActivityLifecycleCallbacks(this);
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                        if (a == activity) {
                            application.unregisterActivityLifecycleCallbacks(this);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }
                };
                application.registerActivityLifecycleCallbacks(callbacks);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        application.unregisterActivityLifecycleCallbacks(callbacks);
                    }
                });
                // The request goes through the activity itself, so the activity gets
                // onRequestPermissionsResult with REQUEST_CODE; the real library asks through a
                // fragment of its own, so the activity never sees that callback.
                ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
            }
        });
    }
}
