/*
 * An empty class with no fields or methods of its own.
 */
package br.com.cymetor.conecte.infra.model;

public class Desktop {
}
