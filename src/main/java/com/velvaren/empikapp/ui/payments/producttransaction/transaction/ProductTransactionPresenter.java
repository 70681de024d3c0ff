/*
 * Drives a single-product checkout screen: it loads a cart for the product, preselects a VAT
 * country and an invoice address, lets the user apply a coupon and choose a payment method, then
 * sends a payment validation request. One ValidatePaymentRequestDto is filled step by step
 * (products, chosen method, coupon, invoice address) and sent as it stands on submit. Each network
 * call goes through subscribe with an InternetErrorConsumer, and its success handler forwards to
 * runOnUi, where the cart and the view change. Flags on ValidatePaymentUseCase are updated around
 * each step, and the pay button's enabled state is always recomputed from canSubmit.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transaction;

import androidx.annotation.Nullable;

import com.velvaren.empikapp.analytics.AnalyticsHelper;
import com.velvaren.empikapp.enums.PaymentMethodType;
import com.velvaren.empikapp.model.payments.CartModel;
import com.velvaren.empikapp.model.payments.CountriesModel;
import com.velvaren.empikapp.model.payments.CountryModel;
import com.velvaren.empikapp.model.payments.EnabledPaymentMethodModel;
import com.velvaren.empikapp.model.payments.ErrorsModel;
import com.velvaren.empikapp.model.payments.LastChoicesModel;
import com.velvaren.empikapp.model.payments.PaymentMethodsStateModel;
import com.velvaren.empikapp.model.payments.ProductInCartModel;
import com.velvaren.empikapp.model.payments.ProductTransactionPaymentMethodViewModel;
import com.velvaren.empikapp.model.payments.ValidatePaymentModel;
import com.velvaren.empikapp.model.product.ProductModel;
import com.velvaren.empikapp.mvp.Presenter;
import com.velvaren.empikapp.mvp.consumers.InternetErrorConsumer;
import com.velvaren.empikapp.net.dto.payments.ChosenPaymentMethodDto;
import com.velvaren.empikapp.net.dto.payments.ProductInCartDto;
import com.velvaren.empikapp.net.dto.payments.ValidatePaymentRequestDto;
import com.velvaren.empikapp.rx.IRxAndroidTransformer;
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.GetCartUseCase;
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.ValidatePaymentError;
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.ValidatePaymentUseCase;
import com.velvaren.empikapp.util.Formatter;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

public class ProductTransactionPresenter extends ProductTransactionBasePresenter<ProductTransactionPresenterView> {

    private final static Logger logger = LoggerFactory.getLogger(ProductTransactionPresenter.class);

    private GetCartUseCase getCartUseCase;
    private ValidatePaymentUseCase validatePaymentUseCase;
    private AnalyticsHelper analytics;

    /**
     * A single request object is reused for every submit; setProductsInRequest,
     * setSingleChosenPaymentMethod, setCouponCode and setInvoiceAddress each overwrite one part of
     * it, so whatever was set last is what validatePayment sends.
     */
    private ValidatePaymentRequestDto validateRequest = new ValidatePaymentRequestDto();
    private CartModel cart;
    /**
     * True until setPaymentMethods runs once; updatePaymentMethodsView uses it to log a first
     * choice rather than an edit.
     */
    private boolean defaultChoice = true;

    /**
     * Both are only stored by setPaymentMethods and handed back unchanged whenever the payment
     * methods view is shown.
     */
    @Nullable private PaymentMethodsStateModel paymentMethodsState;
    @Nullable private PaymentMethodType paymentMethodType;

    private String invoiceAddressId;
    private CountryModel vatCountry;
    private ProductModel product;
    /**
     * Methods chosen earlier, passed in by loadCart and replaced by setPaymentMethods;
     * onCartValidated may clear this same list object in place.
     */
    private List<ChosenPaymentMethodDto> chosenPaymentMethods;

    public ProductTransactionPresenter(IRxAndroidTransformer rxTransformer,
                                       GetCartUseCase getCartUseCase,
                                       ValidatePaymentUseCase validatePaymentUseCase,
                                       AnalyticsHelper analytics) {
        super(rxTransformer);

        this.getCartUseCase = getCartUseCase;
        this.validatePaymentUseCase = validatePaymentUseCase;
        this.analytics = analytics;
    }

    public void loadCart(ProductModel product, List<ChosenPaymentMethodDto> chosenPaymentMethods) {
        // Both fields are set before buildProductList runs, because it reads this.product; a null
        // product yields an empty product list.
        this.chosenPaymentMethods = chosenPaymentMethods;
        this.product = product;
        runOnUi(this::showLoading);
        // Country loading blocks submission until the cart arrives; onCartLoaded and each error
        // path below set it back to false.
        setCountriesLoading(true);
        subscribe(getCartUseCase.getCart(buildProductList()), model -> onProductCartReceived(chosenPaymentMethods, product, model), new InternetErrorConsumer() {

            @Override
            public void onNoInternetError() {
                runOnUi(() -> noInternet());
            }

            @Override
            public void onTimeoutError() {
                runOnUi(() -> timeout());
            }

            @Override
            public void onServerError(int code, String message) {
                runOnUi(() -> serverError(message));
            }

            private void noInternet() {
                view.hideProgress();
                view.showNoInternet();
                setCountriesLoading(false);
            }

            private void timeout() {
                view.hideProgress();
                view.showTimeout();
                setCountriesLoading(false);
            }

            private void serverError(String message) {
                view.hideProgress();
                view.showToast(message);
                setCountriesLoading(false);
            }
        });
    }

    /**
     * Only forwards to runOnUi; every field and view change happens in onCartLoaded.
     */
    private void onProductCartReceived(List<ChosenPaymentMethodDto> chosenPaymentMethodDtos, ProductModel product, CartModel cart) throws Exception {
        runOnUi(() -> onCartLoaded(cart, chosenPaymentMethodDtos, product));
    }

    private void onCartLoaded(CartModel cart, List<ChosenPaymentMethodDto> chosenPaymentMethods, ProductModel product) {
        // The cart must be stored first, because setProductsInRequest, selectDefaultInvoiceAddress
        // and setInvoiceAddress read this.cart. The discount check reads the first product, so the
        // cart is expected to hold at least one.
        this.cart = cart;
        showDiscount(cart.getProductsInCart().get(0));
        setProductsInRequest();
        view.hideProgress();
        // A non-empty earlier choice whose first entry has a type counts as an existing payment
        // and also logs checkout step one; anything else, including a null list, logs a fresh
        // payment.
        if (chosenPaymentMethods != null && !chosenPaymentMethods.isEmpty() && chosenPaymentMethods.get(0).getPaymentMethodType() != null) {
            analytics.logPaymentExisting();
            analytics.logCheckoutStepOne();
        } else {
            analytics.logPaymentFresh();
        }

        view.showProductCart(product, cart);
        // If no default country is found this throws before setCountriesLoading(false), so the
        // blocked flag stays set.
        selectDefaultCountry(cart.getVatCountries());
        setCountriesLoading(false);
        selectDefaultInvoiceAddress();
    }

    private void selectDefaultCountry(CountriesModel countries) {
        List<CountryModel> countryList = countries.getAllCountries();
        int index;
        // Compares each country's name with the literal and the first match wins. Example: names
        // [A, Polska, B] give index 1, which is stored as vatCountry and preselected in the view.
        for (index = 0; index < countryList.size(); index++) {
            if (countryList.get(index).getCountryName().equals("Polska")) {
                this.vatCountry = countries.getAllCountries().get(index);
                // Copied into an effectively final local so the lambda can capture it.
                int preselectedIndex = index;
                runOnUi(() -> showCountrySelection(countryList, preselectedIndex));
                return;
            }
        }
        throw new IllegalArgumentException("Default country not found");
    }

    private void selectDefaultInvoiceAddress() {
        // Takes the id of the first invoice address when one exists; otherwise invoiceAddressId
        // keeps its current value, which is still null on a first load.
        if (cart != null && cart.getInvoiceAddresses() != null && !cart.getInvoiceAddresses().isEmpty() && cart.getInvoiceAddresses().get(0) != null) {
            invoiceAddressId = cart.getInvoiceAddresses().get(0).getInvoiceAddressId();
        }
        // setInvoiceAddress also writes into cart.getLastChoices(), so the cart needs non-null
        // last choices here.
        setInvoiceAddress(invoiceAddressId);
        updateInvoiceAddressView();
    }

    private void setProductsInRequest() {
        List<ProductInCartDto> products = new ArrayList<>();
        // Rebuilt from the cart each time the cart changes, so the request mirrors the latest cart
        // rather than the product passed to loadCart.
        for (ProductInCartModel product : cart.getProductsInCart()) {
            products.add(new ProductInCartDto(product));
        }
        validateRequest.setProductsInCart(products);
    }

    private List<ProductInCartDto> buildProductList() {
        List<ProductInCartDto> productInCartDto = new ArrayList<>();
        if (product != null) {
            // Only the product id is sent; the other three constructor arguments stay null.
            productInCartDto.add(new ProductInCartDto(product.getProductId(), null, null, null));
        }
        return productInCartDto;
    }

    private void showCountrySelection(List<CountryModel> countryModelList, int preselectedIndex) {
        view.showCountries(countryModelList, preselectedIndex);
    }

    /**
     * Unboxes valid, so a null Boolean throws NullPointerException. Submission needs both a true
     * value and canSubmit; otherwise the use case's current validation error picks the view
     * reaction, and a null error does nothing.
     */
    void handleValidation(Boolean valid) {
        if (valid && validatePaymentUseCase.canSubmit()) {
            submitPayment();
        } else {
            final ValidatePaymentError validationError = validatePaymentUseCase.getValidationError();
            if (validationError != null) {
                switch (validationError) {
                    case AGREE_NOT_CHECKED:
                        view.showRetryState();
                        break;
                    case ADDRESS_NOT_SELECTED:
                        view.navigateBack();
                        break;
                    case METHOD_NOT_SELECTED:
                        view.hideKeyboard();
                        break;
                }
            }
        }
    }

    private void submitPayment() {
        runOnUi(this::submitPaymentRequest);
    }

    /**
     * Analytics fire only when address and first method are filled in, but the request is sent
     * regardless; an empty chosen list skips the analytics.
     */
    private void submitPaymentRequest() {
        if (validateRequest != null
                && validateRequest.getInvoiceAddressId() != null
                && validateRequest.getChosenPaymentMethods() != null
                && !validateRequest.getChosenPaymentMethods().isEmpty()
                && validateRequest.getChosenPaymentMethods().get(0) != null
                && validateRequest.getChosenPaymentMethods().get(0).getPaymentMethodType() != null) {
            analytics.logBranchPurchase(cart);
            analytics.logPaymentPay(validateRequest.getChosenPaymentMethods().get(0).getPaymentMethodType());
        }
        // setPaymentLoading(true) sets the use case's rejected flag and refreshes the pay button
        // before the request starts; every error path and onPaymentValidated set it back to false.
        view.showLoading();
        setPaymentLoading(true);
        // The error paths mirror those in loadCart, but they clear the rejected flag instead of
        // the blocked one.
        subscribe(validatePaymentUseCase.validatePayment(validateRequest), this::onPaymentValidationReceived, new InternetErrorConsumer() {
            @Override
            public void onNoInternetError() {
                runOnUi(() -> noInternet());
            }

            @Override
            public void onTimeoutError() {
                runOnUi(() -> timeout());
            }

            @Override
            public void onServerError(int code, String message) {
                runOnUi(() -> serverError(message));
            }

            private void noInternet() {
                view.hideProgress();
                view.showNoInternet();
                setPaymentLoading(false);
            }

            private void timeout() {
                view.hideProgress();
                view.showTimeout();
                setPaymentLoading(false);
            }

            private void serverError(String message) {
                view.hideProgress();
                view.showToast(message);
                setPaymentLoading(false);
            }
        });
    }

    /**
     * Forwards to runOnUi; onPaymentValidated does the work.
     */
    private void onPaymentValidationReceived(ValidatePaymentModel validatePaymentModel) throws Exception {
        runOnUi(() -> onPaymentValidated(validatePaymentModel));
    }

    private void onPaymentValidated(ValidatePaymentModel validatePaymentModel) {
        view.hideProgress();
        // A valid response opens the validation screen with the same request, the VAT country and
        // the product, while an invalid one only shows its errors. Either way the rejected flag is
        // cleared afterwards.
        if (validatePaymentUseCase.isValid(validatePaymentModel)) {
            view.showCartProducts(product, validateRequest.getChosenPaymentMethods());
            view.openPaymentValidation(validatePaymentModel, validateRequest, vatCountry, product);
        } else {
            showErrors(validatePaymentModel.getErrors());
        }
        setPaymentLoading(false);
    }

    /**
     * The pay button is recomputed from canSubmit right after the flag changes, as in the other
     * loading helpers.
     */
    private void setPaymentLoading(boolean loading) {
        validatePaymentUseCase.setRejected(loading);
        view.setPayButtonEnabled(validatePaymentUseCase.canSubmit());
    }

    /**
     * applyCouponCode has already written the code into the request; only the server-error path
     * clears it again, while no-internet and timeout keep it.
     */
    private void applyCoupon(String code) {
        view.showLoading();
        // Puts the use case on hold while the coupon cart loads; every outcome below lifts the
        // hold again.
        setCartLoading(true);
        subscribe(getCartUseCase.getCartWithCouponCode(buildProductList(), code), model -> onCouponApplied(code, model), new InternetErrorConsumer() {
            @Override
            public void onNoInternetError() {
                runOnUi(() -> noInternet());
                setCartLoading(false);
            }

            @Override
            public void onTimeoutError() {
                runOnUi(() -> timeout());
                setCartLoading(false);
            }

            @Override
            public void onServerError(int statusCode, String message) {
                // the rejected coupon code is reported, not the status code
                runOnUi(() -> couponError(code, message));
            }

            private void noInternet() {
                view.hideProgress();
                view.showNoInternet();
            }

            private void timeout() {
                view.hideProgress();
                view.showTimeout();
            }

            private void couponError(String promoCode, String message) {
                // Logs the rejected code, drops it from the request and then lifts the hold.
                analytics.logPaymentCodeWrong(promoCode);
                clearCoupon();
                view.hideProgress();
                view.showToast(message);
                setCartLoading(false);
            }
        });
    }

    private void onCouponApplied(String code, CartModel model) throws Exception {
        runOnUi(() -> onCartValidated(model, code));
    }

    /**
     * An invalid cart leaves the previous cart and the request's products untouched and drops the
     * coupon from the request.
     */
    private void onCartValidated(CartModel model, String couponCode) {
        if (!getCartUseCase.isValid(model)) {
            clearCoupon();
            showErrors(model.getErrors());
            view.hideProgress();
            setCartLoading(false);
            return;
        }
        // From here the new cart replaces the old one, and the request's product list is rebuilt
        // from it before the view is refreshed.
        cart = model;
        analytics.logPaymentCodeSuccess(couponCode);
        setProductsInRequest();
        view.showProductCart(product, model);
        showCouponCode(model.getCouponCode());
        showDiscount(cart.getProductsInCart().get(0));
        // With a null or empty enabled list the chosen methods are kept. Otherwise, if the first
        // chosen type is absent, both the local list (cleared in place) and the request's methods
        // are emptied. Example: chosen [type A] with enabled [type B] clears both; enabled [type
        // B, type A] keeps them.
        if (cart.getEnabledPaymentMethods() != null && !cart.getEnabledPaymentMethods().isEmpty()) {
            // the previously chosen method is no longer offered for the updated cart
            if (!isPaymentMethodEnabled()) {
                if (chosenPaymentMethods != null) {
                    chosenPaymentMethods.clear();
                }
                clearChosenPaymentMethods();
                view.showLoadingState();
            }
        }
        setCartLoading(false);
    }

    /**
     * Checks only the first chosen method, comparing types with == against each enabled method; a
     * null or empty chosen list returns false, which sends onCartValidated down the clearing path.
     */
    private boolean isPaymentMethodEnabled() {
        if (chosenPaymentMethods != null) {
            if (!chosenPaymentMethods.isEmpty()) {
                for (EnabledPaymentMethodModel enabledPaymentMethod : cart.getEnabledPaymentMethods()) {
                    if (enabledPaymentMethod.getPaymentMethodType() == chosenPaymentMethods.get(0).getPaymentMethodType()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void showDiscount(ProductInCartModel product) {
        if (product.hasDiscount()) {
            view.showDialog(Formatter.formatPrice(NumberUtils.toDouble(product.getDiscountPrice())), Formatter.formatPrice(NumberUtils.toDouble(product.getPrice())));
        }
    }

    private void showLoading() {
        view.showLoading();
    }

    /**
     * Sets the use case's on-hold flag while a coupon cart loads, then recomputes the pay button.
     */
    private void setCartLoading(boolean loading) {
        validatePaymentUseCase.setOnHold(loading);
        view.setPayButtonEnabled(validatePaymentUseCase.canSubmit());
    }

    private void showErrors(ErrorsModel errors) {
        // Raw entries are read, so keys are cast to ErrorsModel.Error and values to String. Each
        // entry is logged first; a key not listed below throws IllegalStateException, and the
        // remaining entries are not shown.
        for (Map.Entry entry : errors.getErrorMap().entrySet()) {
            Timber.e(entry.getKey() + " / " + entry.getValue());
            String error = (String)entry.getValue();

            switch ((ErrorsModel.Error)entry.getKey()) {
                case COUPON_CODE:
                    view.showInfoMessage(error);
                    break;
                case MONEY_AMOUNT:
                case CREDIT_CARD_ID:
                case ECARD_CODE:
                case DGC_AWERS_DIGITS:
                case DGC_REWERS_DIGITS:
                case DGC_ONLINE_CODE:
                case PAYMENT_METHOD_TYPE:
                    view.showErrorMessage(error);
                    break;
                default:
                    throw new IllegalStateException("Unhandled error: " + entry.getKey());
            }
        }
    }

    private void showCouponCode(String couponCode) {
        // A null or empty code calls showProgress; any other code is passed to showCartError.
        if (couponCode == null || couponCode.isEmpty()) {
            view.showProgress();
        } else {
            view.showCartError(couponCode);
        }
    }

    /**
     * Reads the cart directly, so it needs a loaded cart; unlike updatePaymentMethodsView it
     * passes no last choices.
     */
    void showPaymentMethods() {
        view.showPaymentMethods(cart.getEnabledPaymentMethods(), chosenPaymentMethods, null, paymentMethodsState, paymentMethodType);
    }

    void updatePaymentMethodsView() {
        // Logs a first choice until setPaymentMethods has run once, then logs an edit.
        if (defaultChoice) {
            analytics.logPaymentChoosePayment();
        } else {
            analytics.logPaymentEditPayment();
        }
        if (cart != null) {
            analytics.logBranchAddPaymentInfo(cart);
        }
        // With no cart yet, the view gets null methods and null last choices instead of failing.
        List<EnabledPaymentMethodModel> paymentMethods = null;
        LastChoicesModel lastChoices = null;
        if (cart != null) {
            paymentMethods = cart.getEnabledPaymentMethods();
        }
        if (cart != null) {
            lastChoices = cart.getLastChoices();
        }
        view.showPaymentMethods(paymentMethods, chosenPaymentMethods, lastChoices, paymentMethodsState, paymentMethodType);
    }

    void setPaymentMethods(@Nullable List<ChosenPaymentMethodDto> chosenPaymentMethods,
                                  @Nullable ProductTransactionPaymentMethodViewModel selectedMethod,
                                  @Nullable PaymentMethodsStateModel paymentMethodsState,
                                  @Nullable PaymentMethodType paymentMethodType) {
        // The state, the type and defaultChoice change on every call, but the chosen list and the
        // request are replaced only when a non-empty list arrives.
        this.paymentMethodsState = paymentMethodsState;
        this.paymentMethodType = paymentMethodType;
        defaultChoice = false;
        if (chosenPaymentMethods != null && !chosenPaymentMethods.isEmpty()) {
            this.chosenPaymentMethods = chosenPaymentMethods;
            // only the method matching the selected one goes into the request
            Maybe<ChosenPaymentMethodDto> singleChosenPaymentMethod = Observable.fromIterable(chosenPaymentMethods)
                    .filter(c -> selectedMethod != null && c.getPaymentMethodType() == selectedMethod.getPaymentMethodType())
                    .singleElement();
            // singleElement completes empty when nothing matches or selectedMethod is null, and
            // blockingGet then returns null. The request then holds a one-element list containing
            // null, which submitPaymentRequest skips for analytics. More than one match makes
            // blockingGet throw.
            setSingleChosenPaymentMethod(singleChosenPaymentMethod.blockingGet());
            if (selectedMethod != null) {
                // Details are shown only for a non-null selectedMethod.
                withView(paymentMethodDetailsPresenterView -> paymentMethodDetailsPresenterView.showPaymentMethodDetails(selectedMethod));
            }
        }
    }

    /**
     * Always wraps the argument in a fresh one-element list, even when it is null.
     */
    private void setSingleChosenPaymentMethod(ChosenPaymentMethodDto chosenPaymentMethod) {
        List<ChosenPaymentMethodDto> paymentMethods = new ArrayList<>();
        paymentMethods.add(chosenPaymentMethod);
        validateRequest.setChosenPaymentMethods(paymentMethods);
    }

    /**
     * Empties only the request's methods; the local chosenPaymentMethods list is left as it is
     * before finishPayment.
     */
    void resetPaymentMethods() {
        clearChosenPaymentMethods();
        view.finishPayment();
    }

    private void clearChosenPaymentMethods() {
        validateRequest.setChosenPaymentMethods(new ArrayList<>());
    }

    /**
     * A null id marks the address as not selected and shows the empty state.
     */
    void selectInvoiceAddress(String invoiceAddressId) {
        this.invoiceAddressId = invoiceAddressId;
        setInvoiceAddress(invoiceAddressId);
        updateInvoiceAddressView();
    }

    /**
     * Only stored here; it is passed along when onPaymentValidated opens the validation screen.
     */
    void setVatCountry(CountryModel item) {
        vatCountry = item;
    }

    private void setCouponCode(String couponCode) {
        validateRequest.setCouponCode(couponCode);
    }

    /**
     * Called when a coupon is rejected or the coupon cart is invalid, so the next submit goes
     * without a code.
     */
    void clearCoupon() {
        setCouponCode(null);
    }

    /**
     * Keeps the request and the cart's last choices in step; showSelectedAddress later reads the
     * id back from the last choices.
     */
    private void setInvoiceAddress(String invoiceAddressId) {
        validateRequest.setInvoiceAddressId(invoiceAddressId);
        cart.getLastChoices().setInvoiceAddressId(invoiceAddressId);
    }

    /**
     * The blocked flag covers the country loading started in loadCart.
     */
    private void setCountriesLoading(boolean loading) {
        validatePaymentUseCase.setBlocked(loading);
        view.setPayButtonEnabled(validatePaymentUseCase.canSubmit());
    }

    /**
     * The checkbox value goes into the use case's method-selected flag before the pay button is
     * recomputed.
     */
    void setAgreementChecked(boolean checked) {
        validatePaymentUseCase.setMethodSelected(checked);
        view.setPayButtonEnabled(validatePaymentUseCase.canSubmit());
    }

    /**
     * The loading value goes into the use case's agree-checked flag before the pay button is
     * recomputed.
     */
    void setAddressLoading(boolean loading) {
        validatePaymentUseCase.setAgreeChecked(loading);
        view.setPayButtonEnabled(validatePaymentUseCase.canSubmit());
    }

    /**
     * Logs the click, then shows the invoice address stored in the cart's last choices.
     */
    void onInvoiceAddressClick() {
        analytics.logPaymentFv();
        runOnUi(this::showSelectedAddress);
    }

    /**
     * A null or empty code sends no request and just shows the content. Otherwise the code is
     * stored in the request first, so it is present whatever the coupon cart's outcome.
     */
    void applyCouponCode(String couponCode) {
        if (couponCode == null || couponCode.isEmpty()) {
            view.showContent();
        } else {
            setCouponCode(couponCode);
            runOnUi(() -> applyCoupon(couponCode));
        }
    }

    /**
     * Falls back to null when there is no cart or no last choices.
     */
    private void showSelectedAddress() {
        view.showWarning((cart != null && cart.getLastChoices() != null) ? cart.getLastChoices().getInvoiceAddressId() : null);
    }

    private void updateInvoiceAddressView() {
        // The address-selected flag comes only from invoiceAddressId being non-null, and the pay
        // button is recomputed from it.
        validatePaymentUseCase.setAddressSelected(invoiceAddressId != null);
        view.setPayButtonEnabled(validatePaymentUseCase.canSubmit());
        if (invoiceAddressId != null) {
            view.showSuccess();
        } else {
            view.showEmptyState();
        }
    }

    /**
     * Only hides the loading indicator and touches no presenter state.
     */
    void showPaymentScreen() {
        view.hideLoading();
    }
}
