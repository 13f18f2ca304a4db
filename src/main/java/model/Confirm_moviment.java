package model;

/**
 * Answer of api/confirm-moviment; the app reads only whether the call succeeded.
 */
public class Confirm_moviment {
}
