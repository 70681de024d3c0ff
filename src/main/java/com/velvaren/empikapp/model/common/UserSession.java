/*
 * Wraps the static UserSessionHolder as an instance: the constructor initialises the holder with a
 * Context, then every getter and setter reads or writes the holder's shared state, so all
 * UserSession objects see the same user and subscriptions. The name, id and boolean helpers build
 * on the ongoing or full subscription lists the holder returns, checking each subscription's type
 * flags.
 */
package com.velvaren.empikapp.model.common;

import android.content.Context;

import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user and their subscriptions, as one injectable object over {@link UserSessionHolder}.
 * A Java class, so Kotlin callers read {@code userId} and {@code userSubscriptions} as properties.
 */
public class UserSession {

    public UserSession(Context context) {
        // Each new instance calls the holder's init again with its context; this object keeps no
        // state of its own.
        UserSessionHolder.Companion.init(context);
    }

    public String getUserId() {
        return UserSessionHolder.getUserId();
    }

    public void setUserId(String userId) {
        UserSessionHolder.setUserId(userId);
    }

    public List<SubscriptionEntity> getUserSubscriptions() {
        return UserSessionHolder.Companion.getUserSubscriptions();
    }

    public void setUserSubscriptions(List<SubscriptionEntity> subscriptions) {
        UserSessionHolder.setUserSubscriptions(subscriptions);
    }

    public List<SubscriptionEntity> getOngoingUserSubscriptions() {
        return UserSessionHolder.Companion.getOngoingUserSubscriptions();
    }

    /**
     * Skips subscriptions with no displayed name, so the list can be shorter than the ongoing
     * list; empty when nothing is ongoing.
     */
    public List<String> getUserOngoingSubscriptionsNames() {
        List<String> names = new ArrayList<>();
        for (SubscriptionEntity subscription : getOngoingUserSubscriptions()) {
            if (subscription.getDisplayedName() != null) names.add(subscription.getDisplayedName());
        }
        return names;
    }

    public List<String> getUserOngoingSubscriptionsDefinitionIds() {
        List<String> ids = new ArrayList<>();
        for (SubscriptionEntity subscription : getOngoingUserSubscriptions()) {
            // Every ongoing subscription adds its id in decimal, e.g. 12 becomes "12"; duplicates
            // are kept and order follows the holder's list.
            ids.add(String.valueOf(subscription.getDefinitionId()));
        }
        return ids;
    }

    public String getOngoingSubscriptionsDefinitionIdsAsString() {
        return UserSessionHolder.Companion.getOngoingSubscriptionsAsString();
    }

    // The given definition ids in the holder's form: sorted, comma separated, null when empty.
    public String getOngoingSubscriptionsDefinitionIdsAsString(List<Integer> definitionIds) {
        // Copies before sorting so the caller's list is left unchanged; e.g. [7, 3, 12] gives "3,
        // 7, 12", and an empty list gives null.
        List<Integer> sorted = new ArrayList<>(definitionIds);
        java.util.Collections.sort(sorted);
        StringBuilder builder = new StringBuilder();
        for (Integer id : sorted) {
            if (builder.length() > 0) builder.append(", ");
            builder.append(id);
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    public boolean hasAnySubscription() {
        return UserSessionHolder.Companion.hasAnySubscription();
    }

    public boolean hasTrialSubscription() {
        return UserSessionHolder.Companion.hasTrialSubscription();
    }

    public boolean hasMoreThanOneOngoingSubscription() {
        return UserSessionHolder.Companion.hasMoreThanOneOngoingSubscription();
    }

    public boolean hasOngoingPremiumSubscription() {
        return UserSessionHolder.Companion.hasOngoingPremiumSubscription();
    }

    public boolean hasOngoingPremiumFreeSubscription() {
        return UserSessionHolder.Companion.hasOngoingPremiumFreeSubscription();
    }

    /**
     * Kids mode comes with an ongoing premium subscription, paid or free.
     */
    public boolean hasSubscriptionsEligibleForKidsMode() {
        return hasOngoingPremiumSubscription() || hasOngoingPremiumFreeSubscription();
    }

    public boolean hasInactivePremiumSubscription() {
        for (SubscriptionEntity subscription : getUserSubscriptions()) {
            // One premium subscription that is not ongoing is enough; the first one found ends the
            // loop.
            if (subscription.isPremiumSubscription() && !subscription.isOngoingSubscription()) return true;
        }
        return false;
    }

    public boolean hasAnyOngoingSubscriptionThatIsNotPremiumOrFree() {
        for (SubscriptionEntity subscription : getOngoingUserSubscriptions()) {
            // True as soon as one ongoing subscription is neither premium nor premium-free; false
            // for an empty list.
            if (!subscription.isPremiumSubscription() && !subscription.isPremiumFreeSubscription()) return true;
        }
        return false;
    }

    public boolean hasAnyOngoingSubscriptionThatIsNotPremiumOrFreeOrLimited() {
        for (SubscriptionEntity subscription : getOngoingUserSubscriptions()) {
            // Like the method above, but limited subscriptions, premium or not, also don't count;
            // e.g. a single ongoing limited subscription gives false.
            if (!subscription.isPremiumSubscription() && !subscription.isPremiumFreeSubscription()
                    && !subscription.isPremiumLimitedSubscription() && !subscription.isLimitedNonPremiumSubscription()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when there are ongoing subscriptions and each of them is premium or limited.
     */
    public boolean hasOnlyLimitedSubscriptionOrPremium() {
        List<SubscriptionEntity> ongoing = getOngoingUserSubscriptions();
        for (SubscriptionEntity subscription : ongoing) {
            if (!subscription.isPremiumSubscription() && !subscription.isPremiumLimitedSubscription()
                    && !subscription.isLimitedNonPremiumSubscription()) {
                return false;
            }
        }
        // Reached only when no ongoing subscription failed the check; the empty check makes an
        // empty list give false rather than true.
        return !ongoing.isEmpty();
    }
}
