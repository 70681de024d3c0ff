/*
 * Base for Java checkout presenters that adapts the parent Presenter's Kotlin-lambda API to Java
 * callbacks. attachView stores the attached view in a field and onDestroy clears it. withView
 * reads that field and does nothing once it is null. subscribe passes each result to a Java
 * Consumer and sends each failure through routeError to one InternetErrorConsumer callback, and
 * runOnUi moves work onto the main thread.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transaction;

import android.os.Handler;
import android.os.Looper;

import com.velvaren.empikapp.mvp.IPresenterView;
import com.velvaren.empikapp.mvp.Presenter;
import com.velvaren.empikapp.mvp.consumers.InternetErrorConsumer;
import com.velvaren.empikapp.mvp.errorHandlers.ErrorRoutingKt;
import com.velvaren.empikapp.rx.IRxAndroidTransformer;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

/**
 * The presenter calls the Java checkout presenter makes: the attached view as a field, results to
 * an Rx consumer, failures to an {@link InternetErrorConsumer}, work posted to the main thread.
 */
public abstract class ProductTransactionBasePresenter<V extends IPresenterView> extends Presenter<V> {

    /**
     * Null before attachView and again after onDestroy.
     */
    protected V view;

    /**
     * Built on the main looper, so posted actions run on the UI thread whichever thread created
     * the presenter.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ProductTransactionBasePresenter(IRxAndroidTransformer rxTransformer) {
        super(rxTransformer, new CompositeDisposable());
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        this.view = view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the parent's teardown, so a late withView call becomes a no-op instead of
        // reaching a destroyed view.
        view = null;
    }

    public <T> void subscribe(Maybe<T> maybe, Consumer<T> onSuccess, InternetErrorConsumer errorConsumer) {
        // A checked exception thrown by the Java Consumer is wrapped in RuntimeException, because
        // the Kotlin function type cannot declare it.
        subscribe(maybe, result -> {
            try {
                onSuccess.accept(result);
            } catch (Throwable throwable) {
                throw new RuntimeException(throwable);
            }
            return Unit.INSTANCE;
        }, throwable -> {
            ErrorRoutingKt.routeError(throwable,
                    () -> {
                        errorConsumer.onNoInternetError();
                        return Unit.INSTANCE;
                    },
                    connectionErrorData -> {
                        errorConsumer.onTimeoutError();
                        return Unit.INSTANCE;
                    },
                    serverErrorData -> {
                        errorConsumer.onServerError(serverErrorData.getCode(), serverErrorData.getMessage());
                        return Unit.INSTANCE;
                    },
                    localError -> {
                        // A local failure has no server status, so it is reported as a server
                        // error with code 0 and the throwable's message.
                        errorConsumer.onServerError(0, localError.getMessage());
                        return Unit.INSTANCE;
                    });
            return Unit.INSTANCE;
        });
    }

    public void runOnUi(Runnable action) {
        // On the main thread the action runs at once, in order with the caller's code; from any
        // other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else mainHandler.post(action);
    }

    public void withView(Consumer<V> action) {
        if (view != null) {
            try {
                action.accept(view);
            } catch (Throwable throwable) {
                throw new RuntimeException(throwable);
            }
        }
    }
}
