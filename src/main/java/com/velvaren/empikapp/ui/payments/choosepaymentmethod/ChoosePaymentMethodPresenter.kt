/*
 * Drives a payment-method picker screen. It takes the enabled methods, the previously chosen dtos,
 * the last choice and a saved state, builds one view model and one chosen dto per method type, and
 * tells the view what to show. bindPaymentMethods must run first, because it fills every lookup
 * map the other calls read. The view's callbacks (item clicks, operation requests, and bank
 * channel, card, DGC and ecard selections) then change the view models and dtos, mostly through
 * refreshPaymentMethodList. That method keeps the passed view model's check state, unchecks every
 * other one and rebuilds the displayed list. submitSelection turns the per-type dtos back into a
 * list, writes everything into the state model and hands it to the view.
 */
package com.velvaren.empikapp.ui.payments.choosepaymentmethod

import com.velvaren.empikapp.analytics.AnalyticsHelper
import com.velvaren.empikapp.enums.PaymentMethodType
import com.velvaren.empikapp.model.account.CardModel
import com.velvaren.empikapp.model.payments.BankChannelModel
import com.velvaren.empikapp.model.payments.DGCPaymentModel
import com.velvaren.empikapp.model.payments.EnabledPaymentMethodModel
import com.velvaren.empikapp.model.payments.LastChoicesModel
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.model.payments.PaymentMethodsStateModel
import com.velvaren.empikapp.model.payments.ProductTransactionPaymentMethodViewModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.net.dto.payments.ChosenPaymentMethodDto

/**
 * Each instance keeps its collections across calls, so a second bindPaymentMethods appends to
 * chosenMethodDtos and overwrites map entries per key rather than starting from empty.
 */
class ChoosePaymentMethodPresenter(
    private val analyticsHelper: AnalyticsHelper
) : Presenter<ChoosePaymentMethodPresenterView>() {

    /**
     * Every fill and collect step iterates this list, so it has to be assigned before
     * initializeState and the two collect calls run.
     */
    private var enabledPaymentMethods: List<EnabledPaymentMethodModel>? = null
    /**
     * Currently picked type. restoreLastChoice, updateSelectedType and each select method set it,
     * and restoreStateModel skips this type and then re-checks it.
     */
    private var selectedPaymentMethodType: PaymentMethodType? = null
    /**
     * Keeps the type passed at bind time unchanged, so onCardsRefreshed can tell whether the card
     * that disappeared is the one the screen opened with.
     */
    private var initialPaymentMethodType: PaymentMethodType? = null
    /**
     * Set to true in that case and never reset to false in this class; notifyCardRemoved passes it
     * to the view.
     */
    private var cardRemoved = false
    /**
     * Channels of all BANK_TRANSFER entries, flattened in order with nulls dropped;
     * bankChannelPositions holds indexes into this list.
     */
    private var bankChannels = mutableListOf<BankChannelModel>()
    /**
     * Cards of all ONE_CLICK_CREDIT_CARD entries, flattened the same way; onCreditCardsChanged
     * rebuilds this list after a card refresh.
     */
    private var cards = mutableListOf<CardModel>()
    /**
     * When the caller passes null, mergeStateChosenMethods swaps in a new model, so saveStateModel
     * has somewhere to write after binding.
     */
    private var paymentMethodsState: PaymentMethodsStateModel? = null
    private var lastChoices: LastChoicesModel? = null

    /**
     * Holds the caller's dtos at bind time. After submitSelection it holds the output instead: one
     * dto per key of chosenMethodDtoMap.
     */
    private val chosenMethodDtos = mutableListOf<ChosenPaymentMethodDto>()
    /**
     * Working dto per method type. The setters and the detail and logo getters read and write
     * these entries, and rebuildChosenMethodList copies them out.
     */
    private val chosenMethodDtoMap = mutableMapOf<PaymentMethodType, ChosenPaymentMethodDto>()

    /**
     * Maps a channel or card id to its index in the collected list. For example, cards with ids 7
     * and 9 give {7=0, 9=1}; if an id repeats, the last index wins.
     */
    private val bankChannelPositions = mutableMapOf<Int?, Int>()
    private val cardPositions = mutableMapOf<Int?, Int>()

    /**
     * If a type appears more than once in the enabled list, the last entry wins; the getters read
     * channel and card lists from here.
     */
    private val enabledPaymentMethodsMap = mutableMapOf<PaymentMethodType, EnabledPaymentMethodModel>()

    /**
     * Maps an id to its logo, filled once at bind time from the collected channels and cards.
     */
    private val bankChannelLogos: HashMap<Int?, String?> = HashMap()
    private val cardLogos: HashMap<Int?, String?> = HashMap()

    /**
     * One view model per type, in the enabled list's insertion order; refresh calls may replace
     * entries with saved or restored instances.
     */
    private val paymentMethodsViewModelsMap: MutableMap<PaymentMethodType, PaymentMethodViewModel> =
        mutableMapOf()
    /**
     * Built from the map values on first access. From then on refreshPaymentMethodList clears and
     * refills this same ArrayList, so the view always receives one list instance.
     */
    private val paymentMethodViewModels by lazy { ArrayList(paymentMethodsViewModelsMap.values) }


    /**
     * Order matters: the map's dtos are copied into the list, the state model is saved, and only
     * then does the view get the list, the checked method's transaction model (null if none is
     * checked) and the state.
     */
    fun submitSelection() {
        rebuildChosenMethodList()
        saveStateModel()
        view?.showChosenPaymentMethods(
            chosenMethodDtos,
            createSelectedTransactionViewModel(),
            paymentMethodsState,
            selectedPaymentMethodType
        )
    }

    /**
     * Steps run in dependency order. The channel and card collects read the stored enabled list,
     * and initializeState builds the maps restoreLastChoice reads. restoreLastChoice sets the
     * selected type before restoreStateModel skips and re-checks it. applyChosenPaymentMethod runs
     * last, so a DGC or ecard dto from the caller is applied over the restored state.
     */
    fun bindPaymentMethods(
        enabledPaymentMethods: List<EnabledPaymentMethodModel>?,
        chosenPaymentMethods: List<ChosenPaymentMethodDto>?,
        lastChoices: LastChoicesModel?,
        stateModel: PaymentMethodsStateModel?,
        selectedPaymentMethod: PaymentMethodType?
    ) {
        view?.hideLoading()
        analyticsHelper.logPaymentTypeChoose()
        // Appended, not replaced, because findOrCreateChosenDto searches this list for each type
        // during initializeState.
        chosenPaymentMethods?.apply {
            chosenMethodDtos.addAll(this)
        }
        initialPaymentMethodType = selectedPaymentMethod
        paymentMethodsState = stateModel
        this.lastChoices = lastChoices
        this.enabledPaymentMethods = enabledPaymentMethods
        this.bankChannels = collectBankChannels()
        this.cards = collectCards()
        // Starts as the passed type; restoreLastChoice overwrites it whenever a last choice
        // exists.
        selectedPaymentMethodType = selectedPaymentMethod
        initializeState()
        restoreLastChoice()
        restoreStateModel()
        view?.showAvailableMethods(paymentMethodViewModels)
        view?.hideProgress()
        applyChosenPaymentMethod(selectedPaymentMethod)
    }

    /**
     * Dtos are filled before view models are created, because a method starts checked only when
     * its dto already records that same type. Merging saved state comes after creation so saved
     * view models can replace the fresh ones.
     */
    private fun initializeState() {
        fillChosenMethodDtos()
        createPaymentMethodViewModels()
        mergeStateChosenMethods()
        fillEnabledPaymentMethods()
        fillBankChannelLogos(bankChannels)
        fillCardLogos(cards)
        fillBankChannelPositions(bankChannels)
        fillCardPositions(cards)
    }

    // Restores saved view models of methods that carry extra details, then re-checks the selected one
    private fun restoreStateModel() {
        // Skipping the selected type keeps its fresh or last-choice view model. Each refresh keeps
        // the restored model's own check state and unchecks all others.
        paymentMethodsState?.stateMap?.forEach { map ->
            if ((map.key == PaymentMethodType.ECARD || map.key == PaymentMethodType.DGC || map.key == PaymentMethodType.BANK_TRANSFER || map.key == PaymentMethodType.ONE_CLICK_CREDIT_CARD) && map.key != selectedPaymentMethodType) {
                paymentMethodsViewModelsMap[map.key] = map.value
                refreshPaymentMethodList(map.value)
                paymentMethodViewModels.apply {
                    view?.showPaymentMethods(this)
                }
            }
        }
        // Runs after the loop so the selected method ends up as the only checked one, whatever
        // check state the restored entries carried.
        selectedPaymentMethodType?.let { type ->
            paymentMethodsViewModelsMap[type]?.isChecked = true
            refreshPaymentMethodList(paymentMethodsViewModelsMap[type])
            view?.showPaymentMethods(paymentMethodViewModels)
        }
    }

    /**
     * Re-applies the remembered type, plus the bank channel or card id for the two types that
     * carry one, then makes it the only checked method.
     */
    private fun restoreLastChoice() {
        lastChoices?.apply {
            // If no view model exists for the type, every write to methodViewModel below does
            // nothing, while the dto map is still updated.
            val methodViewModel = paymentMethodsViewModelsMap[paymentMethodType]
            val type = paymentMethodType
            selectedPaymentMethodType = type
            when (type) {
                PaymentMethodType.BANK_TRANSFER -> {
                    methodViewModel?.operationType = PaymentMethodAdapter.OperationType.CHANGE
                    setBankTransferChannelId(bankChannelId)
                    methodViewModel?.imageLogoUri = bankChannelLogos[bankChannelId]
                }
                PaymentMethodType.ONE_CLICK_CREDIT_CARD -> {
                    // A missing card id stops here: the selected type is already set to the card
                    // type, but nothing gets checked and the view is not told.
                    if (creditCardId == null) return
                    methodViewModel?.operationType = PaymentMethodAdapter.OperationType.CHANGE
                    setOneClickCardId(creditCardId)
                    methodViewModel?.imageLogoUri = cardLogos[creditCardId]
                    // Looks up the card by its position. For example, id 9 with positions {7=0,
                    // 9=1} reads cards[1]; an unknown id yields null, so the number stays unset.
                    val card = cardPositions[creditCardId]?.let { cards[it] }
                    if (card?.number != null) {
                        methodViewModel?.operationDetails = card.number
                    }
                }
                else -> { }
            }
            // Runs for every type, including those with no extra setup in the when.
            updateSelectedType(methodViewModel)
            methodViewModel?.isChecked = true
            refreshPaymentMethodList(methodViewModel)
            view?.showNoPaymentMethods()
        }
    }

    /**
     * Besides setting the selected type, it writes the type into that type's dto, which is the
     * same match createPaymentMethodViewModels uses to check a method.
     */
    private fun updateSelectedType(methodViewModel: PaymentMethodViewModel?) {
        methodViewModel?.apply {
            selectedPaymentMethodType = paymentMethodType
            chosenMethodDtoMap[paymentMethodType]?.paymentMethodType = paymentMethodType
        }
    }

    private fun applyChosenPaymentMethod(selectedPaymentMethod: PaymentMethodType?) {
        // Only the first dto in the list counts. At bind time that is the first one the caller
        // passed, unless an earlier bind left dtos in the list.
        chosenMethodDtos.getOrNull(0)?.let { chosenPaymentMethodDto ->
            val viewModel = paymentMethodsViewModelsMap[chosenPaymentMethodDto.paymentMethodType]
            // Only DGC and ECARD dtos re-run their select methods; for every other type only the
            // selection and view state below change.
            when (chosenPaymentMethodDto.paymentMethodType) {
                PaymentMethodType.DGC -> selectDgcPayment(
                    DGCPaymentModel(
                        chosenPaymentMethodDto.awersDigits,
                        chosenPaymentMethodDto.rewersDigits,
                        chosenPaymentMethodDto.onlineCode
                    ),
                    viewModel
                )
                PaymentMethodType.ECARD -> {
                    selectEcardPaymentMethod(chosenPaymentMethodDto.ecardCode, viewModel)
                }
                else -> { }
            }
            updateSelectedType(viewModel)
            // Uses the view model for the type passed to bindPaymentMethods, not necessarily the
            // one just applied.
            updateViewState(paymentMethodsViewModelsMap[selectedPaymentMethod])
        }
    }

    // Methods with extra details keep their whole view model; the others keep only the chosen dto
    private fun saveStateModel() {
        val replacedTypes = listOf(
            PaymentMethodType.BANK_TRANSFER,
            PaymentMethodType.ONE_CLICK_CREDIT_CARD,
            PaymentMethodType.DGC,
            PaymentMethodType.ECARD
        )
        paymentMethodsState?.apply {
            paymentMethodsViewModelsMap.values.forEach {
                val type = it.paymentMethodType
                // Types missing from chosenMethodDtoMap pass a null dto to putToChosenMethodMap.
                if (replacedTypes.contains(type)) putToStateMap(type, it)
                else putToChosenMethodMap(type, chosenMethodDtoMap[type])
            }
        }
    }

    /**
     * A null list leaves the map unchanged; a repeated card id keeps the last logo.
     */
    private fun fillCardLogos(cards: List<CardModel>?) {
        cards?.forEach {
            cardLogos[it.creditCardId] = it.logo
        }
    }

    private fun fillBankChannelLogos(bankChannels: List<BankChannelModel>?) {
        bankChannels?.forEach {
            bankChannelLogos[it.bankChannelId] = it.logo
        }
    }

    /**
     * Index values refer to positions in the list passed in, which must be the same list later
     * read by index.
     */
    private fun fillCardPositions(cards: List<CardModel>?) {
        cards?.forEachIndexed { index, creditCard ->
            cardPositions[creditCard.creditCardId] = index
        }
    }

    private fun fillBankChannelPositions(bankChannels: List<BankChannelModel>?) {
        bankChannels?.forEachIndexed { index, bankChannel ->
            bankChannelPositions[bankChannel.bankChannelId] = index
        }
    }

    /**
     * For each type the dto comes from the saved state first, then from a matching dto in
     * chosenMethodDtos, and otherwise a new one is created, so every enabled type gets an entry.
     */
    private fun fillChosenMethodDtos() {
        enabledPaymentMethods?.forEach {
            chosenMethodDtoMap[it.paymentMethodType] =
                paymentMethodsState?.chosenMethodDtoMap?.get(it.paymentMethodType)
                    ?: findOrCreateChosenDto(it.paymentMethodType)
        }
    }

    private fun fillEnabledPaymentMethods() {
        enabledPaymentMethods?.forEach {
            enabledPaymentMethodsMap[it.paymentMethodType] = it
        }
    }

    /**
     * With no saved state, this only creates an empty model. Otherwise each saved view model,
     * except the one for the last-choice type, replaces the fresh one through a refresh, and its
     * saved dto overrides the one fillChosenMethodDtos picked.
     */
    private fun mergeStateChosenMethods() {
        if (paymentMethodsState == null) paymentMethodsState = PaymentMethodsStateModel()
        else paymentMethodsState?.stateMap?.forEach {
            if (lastChoices == null || it.key != lastChoices?.paymentMethodType) {
                refreshPaymentMethodList(it.value)
            }
            // return@forEach only skips this assignment when the state has no dto for that type,
            // which keeps the earlier entry.
            chosenMethodDtoMap[it.key] = paymentMethodsState?.chosenMethodDtoMap?.get(it.key)
                ?: return@forEach
        }
    }

    private fun createPaymentMethodViewModels() {
        enabledPaymentMethods?.forEach {
            val paymentMethodViewModel = PaymentMethodViewModel(it)
            val chosenMethodDto = chosenMethodDtoMap[it.paymentMethodType]
            // A dto carrying the same type, such as one from the caller or from saved state, makes
            // the method start checked.
            if (chosenMethodDto?.paymentMethodType == paymentMethodViewModel.paymentMethodType) {
                paymentMethodViewModel.isChecked = true
            }
            paymentMethodsViewModelsMap[it.paymentMethodType] = paymentMethodViewModel
        }
    }

    /**
     * If there is no DGC dto, nothing is stored.
     */
    private fun setDgcDetails(dgcPaymentModel: DGCPaymentModel) {
        chosenMethodDtoMap[PaymentMethodType.DGC]?.let {
            it.onlineCode = dgcPaymentModel.onlineCode
            it.rewersDigits = dgcPaymentModel.rewersDigits
            it.awersDigits = dgcPaymentModel.awersDigits
        }
    }

    private fun setBankTransferChannelId(id: Int?) {
        chosenMethodDtoMap[PaymentMethodType.BANK_TRANSFER]?.bankChannelId = id
    }

    private fun setOneClickCardId(id: Int?) {
        chosenMethodDtoMap[PaymentMethodType.ONE_CLICK_CREDIT_CARD]?.creditCardId = id
    }

    private fun setEcardCode(ecardCode: String) {
        chosenMethodDtoMap[PaymentMethodType.ECARD]?.setECardCode(ecardCode)
    }

    /**
     * Each dto is stamped with its map key before it is added, so the output list carries one
     * correctly typed dto per entry.
     */
    private fun rebuildChosenMethodList() {
        with(chosenMethodDtos) {
            clear()
            chosenMethodDtoMap.forEach { map ->
                map.value.paymentMethodType = map.key
                this.add(map.value)
            }
        }
    }

    private fun createSelectedTransactionViewModel(): ProductTransactionPaymentMethodViewModel? {
        // Takes the first checked entry in map order and returns null when none is checked.
        val checked = paymentMethodsViewModelsMap.values.find { it.isChecked }
        return checked?.run {
            ProductTransactionPaymentMethodViewModel(
                paymentMethodType,
                getPaymentMethodLogo(paymentMethodType),
                getPaymentMethodDetails(paymentMethodType)
            )
        }
    }

    private fun selectPaymentMethod(methodViewModel: PaymentMethodViewModel?) {
        refreshPaymentMethodList(methodViewModel)
        view?.showPaymentMethods(paymentMethodViewModels)
    }

    private fun selectCreditCard(card: CardModel, methodViewModel: PaymentMethodViewModel?) {
        selectedPaymentMethodType = PaymentMethodType.ONE_CLICK_CREDIT_CARD
        methodViewModel?.apply {
            operationType = PaymentMethodAdapter.OperationType.CHANGE
            isChecked = true
            imageLogoUri = card.logo
            operationDetails = card.number
            setOneClickCardId(card.creditCardId)
            refreshPaymentMethodList(this)
        }
        view?.showPaymentMethods(paymentMethodViewModels)
    }

    private fun findOrCreateChosenDto(type: PaymentMethodType?): ChosenPaymentMethodDto {
        return chosenMethodDtos.find { it.paymentMethodType == type } ?: ChosenPaymentMethodDto()
    }

    /**
     * The when has no else branch, so it has to list every PaymentMethodType constant; a new
     * constant needs a branch here and in getPaymentMethodLogo.
     */
    private fun getPaymentMethodDetails(type: PaymentMethodType): String? {
        return when (type) {
            PaymentMethodType.ECARD -> chosenMethodDtoMap[type]?.ecardCode

            PaymentMethodType.DGC -> chosenMethodDtoMap[type]?.let {
                // For example, rewers "1234", online "AB" and awers "5678" give "1234 AB\n5678"; a
                // null field prints as "null".
                String.format(
                    "%s %s\n%s",
                    it.rewersDigits,
                    it.onlineCode,
                    it.awersDigits
                )
            }

            PaymentMethodType.ONE_CLICK_CREDIT_CARD -> {
                // The position comes from the flattened cards list but indexes the list of the
                // single entry kept in enabledPaymentMethodsMap; the two line up when only one
                // enabled entry has this type. An unknown id returns null from the whole function.
                enabledPaymentMethodsMap[type]?.cards?.get(cardPositions[chosenMethodDtoMap[type]?.creditCardId] ?: return null)?.number
            }

            PaymentMethodType.BANK_TRANSFER -> {
                // Resolves the bank channel the same way as the card above, by position, and
                // returns null for an unknown id.
                enabledPaymentMethodsMap[type]?.bankChannels?.get(
                    bankChannelPositions[chosenMethodDtoMap[type]?.bankChannelId] ?: return null
                )?.name
            }

            PaymentMethodType.MASTER_PASS,
            PaymentMethodType.PAYPAL,
            PaymentMethodType.BLIK,
            PaymentMethodType.VIRTUAL_ACCOUNT -> enabledPaymentMethodsMap[type]?.methodName
        }
    }

    private fun getPaymentMethodLogo(type: PaymentMethodType): String? {
        return when (type) {
            PaymentMethodType.ECARD,
            PaymentMethodType.DGC,
            PaymentMethodType.MASTER_PASS,
            PaymentMethodType.PAYPAL,
            PaymentMethodType.BLIK -> enabledPaymentMethodsMap[type]?.logo
            PaymentMethodType.ONE_CLICK_CREDIT_CARD -> enabledPaymentMethodsMap[type]?.cards?.get(
                cardPositions[chosenMethodDtoMap[type]?.creditCardId] ?: return null
            )?.logo

            PaymentMethodType.BANK_TRANSFER -> enabledPaymentMethodsMap[type]?.bankChannels?.get(
                bankChannelPositions[chosenMethodDtoMap[type]?.bankChannelId] ?: return null
            )?.logo
            // Virtual account has no logo in this screen.
            PaymentMethodType.VIRTUAL_ACCOUNT -> null
        }
    }

    /**
     * Calls showNoPaymentMethods when some method is checked and the given model is in CHANGE or
     * NONE state, as after entering ecard codes. Calls hideLoading for an ADD model, a null model,
     * or when nothing is checked.
     */
    private fun updateViewState(viewModel: PaymentMethodViewModel?) {
        if (isAnyMethodChecked() && (listOf(
                PaymentMethodAdapter.OperationType.CHANGE,
                PaymentMethodAdapter.OperationType.NONE
            )
                .contains(viewModel?.operationType))
        ) view?.showNoPaymentMethods()
        else view?.hideLoading()
    }

    /**
     * Single-selection step: the passed model's entry is replaced by that instance and keeps its
     * check state, every other entry is unchecked, and a null argument unchecks all of them.
     */
    private fun refreshPaymentMethodList(methodViewModel: PaymentMethodViewModel?) {
        paymentMethodsViewModelsMap.forEach {
            if (methodViewModel != null && it.key == methodViewModel.paymentMethodType) {
                paymentMethodsViewModelsMap[it.key] = methodViewModel
            } else {
                it.value.isChecked = false
                paymentMethodsViewModelsMap[it.key] = it.value
            }
        }
        // Refills the shared list in place so the view's reference stays current.
        paymentMethodViewModels.apply {
            clear()
            addAll(paymentMethodsViewModelsMap.values)
        }
        updateViewState(methodViewModel)
    }

    private fun isAnyMethodChecked() = paymentMethodsViewModelsMap.values.any { it.isChecked }

    /**
     * A null enabled list gives an empty mutable list; entries of other types are filtered out
     * before flattening.
     */
    private fun collectBankChannels() = enabledPaymentMethods
        ?.asSequence()
        ?.filter { it.paymentMethodType == PaymentMethodType.BANK_TRANSFER }
        ?.flatMap { it.bankChannels }
        ?.filterNotNull()
        ?.toMutableList()
        ?: mutableListOf()

    private fun collectCards() = enabledPaymentMethods
        ?.asSequence()
        ?.filter { it.paymentMethodType == PaymentMethodType.ONE_CLICK_CREDIT_CARD }
        ?.flatMap { it.cards }
        ?.filterNotNull()
        ?.toMutableList()
        ?: mutableListOf()

    /**
     * Reached only from onCreditCardsChanged, and only when a chosen card id is set.
     */
    private fun onCardsRefreshed(refreshedCards: ArrayList<CardModel>) {
        chosenMethodDtoMap[PaymentMethodType.ONE_CLICK_CREDIT_CARD]?.creditCardId.let { id ->
            if (refreshedCards.any { it.creditCardId == id }.not()) {
                paymentMethodsViewModelsMap[PaymentMethodType.ONE_CLICK_CREDIT_CARD]?.apply {
                    operationDetails = ""
                    isChecked = false
                    operationType = (PaymentMethodAdapter.OperationType.NONE)
                    refreshPaymentMethodList(this)
                }
                if (initialPaymentMethodType == PaymentMethodType.ONE_CLICK_CREDIT_CARD) {
                    cardRemoved = true
                }
            }
        }
        paymentMethodViewModels.apply {
            view?.showPaymentMethods(this)
        }
    }

    fun onVirtualAccountSelected(methodViewModel: PaymentMethodViewModel?) {
        selectPaymentMethod(methodViewModel)
    }

    /**
     * The event is logged before dispatching; a null type skips only the logging.
     */
    fun onPaymentMethodOperationRequested(viewModel: PaymentMethodViewModel) {
        viewModel.paymentMethodType?.let {
            analyticsHelper.logPaymentTypePick(it)
        }
        view?.apply {
            // Pairs are compared by value. ADD and CHANGE open the same screen for each type, and
            // any other pair, such as NONE or a type without details, does nothing.
            when (Pair(viewModel.operationType, viewModel.paymentMethodType)) {
                Pair(
                    PaymentMethodAdapter.OperationType.CHANGE,
                    PaymentMethodType.BANK_TRANSFER
                ) -> showBankChannels(bankChannels, viewModel)

                Pair(
                    PaymentMethodAdapter.OperationType.CHANGE,
                    PaymentMethodType.ONE_CLICK_CREDIT_CARD
                ) -> showMethodUpdated(viewModel)

                Pair(
                    PaymentMethodAdapter.OperationType.CHANGE,
                    PaymentMethodType.DGC
                ) -> chosenMethodDtoMap[PaymentMethodType.DGC]?.let {
                    showDgcPayment(
                        DGCPaymentModel(
                            it.awersDigits,
                            it.rewersDigits,
                            it.onlineCode
                        ), viewModel
                    )
                }

                Pair(
                    PaymentMethodAdapter.OperationType.CHANGE,
                    PaymentMethodType.ECARD
                ) -> chosenMethodDtoMap[PaymentMethodType.ECARD]?.let {
                    showPaymentMethodDetails(it.ecardCode, viewModel)
                }

                Pair(
                    PaymentMethodAdapter.OperationType.ADD,
                    PaymentMethodType.ECARD
                ) -> chosenMethodDtoMap[PaymentMethodType.ECARD]?.let {
                    showPaymentMethodDetails(it.ecardCode, viewModel)
                }

                Pair(
                    PaymentMethodAdapter.OperationType.ADD,
                    PaymentMethodType.DGC
                ) -> chosenMethodDtoMap[PaymentMethodType.DGC]?.let {
                    showDgcPayment(
                        DGCPaymentModel(
                            it.awersDigits,
                            it.rewersDigits,
                            it.onlineCode
                        ), viewModel
                    )
                }

                Pair(
                    PaymentMethodAdapter.OperationType.ADD,
                    PaymentMethodType.BANK_TRANSFER
                ) -> showBankChannels(bankChannels, viewModel)

                Pair(
                    PaymentMethodAdapter.OperationType.ADD,
                    PaymentMethodType.ONE_CLICK_CREDIT_CARD
                ) -> showMethodUpdated(viewModel)
            }
        }
    }

    fun onPaymentMethodItemClicked(viewModel: PaymentMethodViewModel) {
        // Clicking an already checked method that is still in ADD state opens its detail screen
        // again for the four types that have details; the other four only update the selection.
        if (viewModel.isChecked &&
            viewModel.operationType == PaymentMethodAdapter.OperationType.ADD
        ) {
            when (viewModel.paymentMethodType) {
                PaymentMethodType.ECARD ->
                    chosenMethodDtoMap[PaymentMethodType.ECARD]?.let {
                        view?.showPaymentMethodDetails(it.ecardCode, viewModel)
                    }

                PaymentMethodType.DGC ->
                    chosenMethodDtoMap[PaymentMethodType.DGC]?.let {
                        view?.showDgcPayment(
                            DGCPaymentModel(
                                it.awersDigits,
                                it.rewersDigits,
                                it.onlineCode
                            ), viewModel
                        )
                    }

                PaymentMethodType.BANK_TRANSFER ->
                    view?.showBankChannels(bankChannels, viewModel)

                PaymentMethodType.ONE_CLICK_CREDIT_CARD ->
                    view?.showMethodUpdated(viewModel)

                PaymentMethodType.VIRTUAL_ACCOUNT,
                PaymentMethodType.MASTER_PASS,
                PaymentMethodType.BLIK,
                PaymentMethodType.PAYPAL -> {
                    updateSelectedType(viewModel)
                    updateViewState(paymentMethodsViewModelsMap[selectedPaymentMethodType])
                }
            }
        } else {
            // Any other click just makes this method the selected type and refreshes the view
            // state.
            updateSelectedType(viewModel)
            updateViewState(paymentMethodsViewModelsMap[selectedPaymentMethodType])
        }
        // Sent for every click, whichever branch ran above.
        view?.showSelectedMethod(viewModel)
    }

    fun selectBankChannel(
        channelModel: BankChannelModel?,
        methodViewModel: PaymentMethodViewModel?
    ) {
        // The type is set even when either argument is null, but the view model is changed only
        // when both are present.
        selectedPaymentMethodType = PaymentMethodType.BANK_TRANSFER
        methodViewModel?.apply {
            channelModel?.apply {
                operationType = PaymentMethodAdapter.OperationType.CHANGE
                isChecked = true
                imageLogoUri = logo
                setBankTransferChannelId(bankChannelId)
                refreshPaymentMethodList(methodViewModel)
            }
        }
        view?.showPaymentMethods(paymentMethodViewModels)
    }

    fun selectDgcPayment(
        dgcPaymentModel: DGCPaymentModel?,
        methodViewModel: PaymentMethodViewModel?
    ) {
        selectedPaymentMethodType = PaymentMethodType.DGC
        dgcPaymentModel?.apply {
            methodViewModel?.apply {
                operationType = PaymentMethodAdapter.OperationType.CHANGE
                isChecked = true
                // Uses the same layout as getPaymentMethodDetails, so the list row and the
                // transaction summary show the same text.
                operationDetails = String.format(
                    "%s %s\n%s",
                    rewersDigits,
                    onlineCode,
                    awersDigits
                )
                setDgcDetails(dgcPaymentModel)
                refreshPaymentMethodList(this)
            }
        }
        view?.showPaymentMethods(paymentMethodViewModels)
    }

    fun selectEcardPaymentMethod(
        ecardCode: String?,
        methodViewModel: PaymentMethodViewModel?
    ) {
        selectedPaymentMethodType = PaymentMethodType.ECARD
        methodViewModel?.apply {
            operationType = PaymentMethodAdapter.OperationType.CHANGE
            isChecked = true
            operationDetails = ecardCode
            // A null code clears the shown details but leaves the dto's previous ecard code in
            // place.
            ecardCode?.let { setEcardCode(it) }
            refreshPaymentMethodList(this)
        }
        view?.showPaymentMethods(paymentMethodViewModels)
    }

    fun onPayPalSelected(methodViewModel: PaymentMethodViewModel?) {
        selectPaymentMethod(methodViewModel)
    }

    fun onCreditCardsChanged(
        card: CardModel?,
        refreshedCards: ArrayList<CardModel>?,
        methodViewModel: PaymentMethodViewModel?
    ) {
        // The new cards go into the first card entry before the cards list is collected again from
        // the enabled methods.
        enabledPaymentMethods?.firstOrNull {
            it.paymentMethodType == PaymentMethodType.ONE_CLICK_CREDIT_CARD
        }?.apply {
            refreshCreditCards(refreshedCards)
        }
        cards = collectCards()
        // Cleared first, so ids of removed cards lose their positions instead of pointing at stale
        // indexes.
        cardPositions.clear()
        fillCardPositions(cards)
        // A passed card is selected directly. Otherwise, if a card id is chosen and a refreshed
        // list was given, onCardsRefreshed checks whether that card still exists.
        card?.apply {
            selectCreditCard(this, methodViewModel)
        } ?: chosenMethodDtoMap[PaymentMethodType.ONE_CLICK_CREDIT_CARD]?.creditCardId?.let {
            refreshedCards?.apply {
                onCardsRefreshed(this)
            }
        }
        updateViewState(methodViewModel)
    }

    fun onMasterPassSelected(methodViewModel: PaymentMethodViewModel?) {
        selectPaymentMethod(methodViewModel)
    }

    fun notifyCardRemoved() {
        // Shows loading only if a card that was the initial method has been removed.
        view?.setLoadingVisible(cardRemoved)
    }
}
