package com.selmenia.sosedionline.data.event;

/**
 * Has no fields; the type alone is the signal: a payment went through, so the receipt screens
 * reload.
 */
public class PaymentSuccessEvent {}
