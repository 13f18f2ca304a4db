package model;

/**
 * Answer of api/edit-user; the app reads only whether the call succeeded.
 */
public class EditPerfil {
}
